/*
 * Gson request body for an event tied to an entity, sending the entity's id and name with the
 * event name, platform (default "android") and string params.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import com.google.gson.annotations.SerializedName

data class EventParamsRequestWithEntityId(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("entityId") val entityId: String,
    @SerializedName("entityName") val entityName: String,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("params") val params: Map<String, String>
)
