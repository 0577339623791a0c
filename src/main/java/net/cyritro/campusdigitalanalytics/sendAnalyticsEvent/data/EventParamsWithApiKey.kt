/*
 * Caller-side event parameters for the API-key path, with platform defaulting to "android".
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

data class EventParamsWithApiKey(
    val eventName: String,
    val platform: String = "android",
    val params: Map<String, String>
)
