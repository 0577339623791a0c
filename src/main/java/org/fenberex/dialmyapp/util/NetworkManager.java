package org.fenberex.dialmyapp.util;

/**
 * The type of ReportingSubsystem's networkManager field, which nothing sets or reads.
 */
public class NetworkManager {
}
