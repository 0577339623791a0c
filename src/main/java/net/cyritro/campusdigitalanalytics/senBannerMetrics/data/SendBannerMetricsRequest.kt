/*
 * Banner metric body; Gson writes reason under the JSON key platform.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics.data

import com.google.gson.annotations.SerializedName

data class SendBannerMetricsRequest(
    @SerializedName("platform") val reason: String
)
