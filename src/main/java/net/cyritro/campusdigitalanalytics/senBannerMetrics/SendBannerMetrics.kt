/*
 * Contract for sending metrics for one banner, reporting the outcome through a listener instead of
 * a return value.
 */
package net.cyritro.campusdigitalanalytics.senBannerMetrics

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener

interface SendBannerMetrics {

    fun sendBannerMetrics(token: String, bannerId: String, listener: SendEventListener)

}
