package net.cyritro.campusdigitalanalytics.senBannerMetrics.data

import com.google.gson.annotations.SerializedName

/**
 * Serializes as {"platform": ...}.
 */
data class SendBannerMetricsRequest(
    @SerializedName("platform") val platform: String
)
