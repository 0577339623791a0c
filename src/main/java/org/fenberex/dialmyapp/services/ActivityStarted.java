package org.fenberex.dialmyapp.services;

/**
 * Posted by BaseApplication whenever one of the app's activities starts, so that a
 * StartActivityWorker knows its launch arrived.
 */
public class ActivityStarted {
}
