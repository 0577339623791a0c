/*
 * Gson request body for an API-key event, where platform defaults to "android" and params
 * serializes as a JSON object of strings.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import com.google.gson.annotations.SerializedName

data class EventParamsRequestWithApiKey(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("platform") val platform: String = "android",
    @SerializedName("params") val params: Map<String, String>
)
