/*
 * Contract for sending a named analytics event with string key-value parameters.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

interface SendAnalyticsEvent {
    /**
     * The token is nullable, so callers may send without one.
     */
    fun sendEvent(token: String?, eventName: String, params: Map<String, String>, errorListener: SendEventListener)
}
