/*
 * Contract for reporting a screen view without returning any result to the caller.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

interface SendAnalyticsScreenView {
    fun sendScreenView(screenViewParams: ScreenViewParams)
}
