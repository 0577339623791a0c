/*
 * Immutable holder for one screen view; platform defaults to "android" unless one is given.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView

data class ScreenViewParams(
    val screenName: String,
    val entityId: String,
    val entityName: String,
    val platform: String = "android",
    val params: Map<String, Any>
)
