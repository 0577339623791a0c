/*
 * Caller-side event parameters for the entity path, identifying the entity by both id and name.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

data class EventParamsWithEntityId(
    val eventName: String,
    val entityId: String,
    val entityName: String,
    val platform: String = "android",
    val params: Map<String, String>,
)
