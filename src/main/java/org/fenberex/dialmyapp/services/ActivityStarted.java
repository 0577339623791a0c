package org.fenberex.dialmyapp.services;

/**
 * Posted by an activity that a StartActivityWorker started, once it is up.
 */
public class ActivityStarted {
}
