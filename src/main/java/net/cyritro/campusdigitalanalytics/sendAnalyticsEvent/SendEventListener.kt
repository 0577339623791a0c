/*
 * Callback through which the analytics use case reports failed sends to its caller.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError

interface SendEventListener {
    fun onError(error: SendEventError)
}
