package org.fenberex.dialmyapp.services;

/**
 * Posted when a reporting subsystem has finished an attempt to report.
 */
public class SubsystemFinishedEvent {
    private final String name;

    public SubsystemFinishedEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
