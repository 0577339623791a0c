/*
 * Static helpers that turn app events into calls on the shared CampusDigitalAnalyticsAPI instance:
 * widget taps, banner fetches, banner metrics, screen views and terms-acceptance origins.
 * initAnalytics must run first, because each send method reaches the API through getInstance()?.
 * and so does nothing while no instance exists, without this code calling the listener. Widget and
 * banner events always attach CampusDigitalServices.cyritroToken, while screen views attach it
 * only when the caller asks. Parameter maps come from private builders that use the fixed key
 * constants.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import android.app.Application

import app.network.Log
import app.network.logError

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class AnalyticsHelper {
    companion object {
        private const val EVENT_BANNER_GET = "banner_get"
        private const val EVENT_WIDGET_CLICKED = "widget_tap"
        private const val PARAM_BANNER_ID = "bannerId"
        private const val PARAM_SERVICE_NAME = "serviceName"
        private const val PARAM_NAME = "name"
        private const val PARAM_WIDGET_ID = "widgetId"
        private const val PARAM_WIDGET_ORDER = "widgetOrder"
        private const val PARAM_WIDGET_SIZE = "widgetSize"

        /**
         * Copies the widget's fields under fixed keys and turns the numeric order into text, so an
         * order of 3 is sent as "3".
         */
        private fun generateParams(data: WidgetsData): Map<String, String> {
            return mapOf(
                Pair(PARAM_SERVICE_NAME, data.serviceName),
                Pair(PARAM_NAME, data.name),
                Pair(PARAM_WIDGET_ID, data.key),
                Pair(PARAM_WIDGET_ORDER, data.order.toString()),
                Pair(PARAM_WIDGET_SIZE, data.size)
            )
        }

        /**
         * All ids go into one bannerId value: ["a", "b"] becomes "a, b", and an empty list gives
         * an empty string.
         */
        private fun generateParamsForBannerGet(list: List<String>): Map<String, String> {
            val paramBannerValue = list.joinToString(", ")
            return mapOf(Pair(PARAM_BANNER_ID, paramBannerValue))
        }

        fun initAnalytics(
            application: Application,
            entityID: String,
            entityName: String
        ) {
            // Initialisation happens only when no instance exists, so a second call with another
            // entity ID or name is ignored and the first values stay.
            if (CampusDigitalAnalyticsAPI.getInstance() == null) {
                CampusDigitalAnalyticsAPI.init(
                    application,
                    entityID,
                    entityName
                )
            }
        }

        fun sendEventBannerGet(ids: List<String>, listener: SendEventListener) {
            val params = generateParamsForBannerGet(ids)
            val token = CampusDigitalServices.cyritroToken
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token,
                EVENT_BANNER_GET,
                params,
                listener
            )
        }

        /**
         * A null widget sends nothing and the listener is never invoked.
         */
        fun sendEventWidgetTap(data: WidgetsData?, listener: SendEventListener) {
            if (data != null) {
                // The widget name is logged at error level before the event is sent.
                Log.logError(
                    "send_Event_Widget_Tap",
                    data.name
                )
                val params = generateParams(data)
                val token = CampusDigitalServices.cyritroToken
                CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                    token,
                    EVENT_WIDGET_CLICKED,
                    params,
                    listener
                )
            }
        }

        /**
         * The banner id goes to the API's own metrics call as is, with no parameter map.
         */
        fun sendBannerMetrics(bannerId: String, listener: SendEventListener) {
            CampusDigitalAnalyticsAPI.getInstance()?.sendBannerMetrics(
                CampusDigitalServices.cyritroToken,
                bannerId,
                listener
            )
        }

        fun sendEventScreenName(
            sendCyritroToken: Boolean,
            screenName: String,
            listener: SendEventListener
        ) {
            Log.logError("send_Event_Screen_Name", screenName)
            // The token is null when sendCyritroToken is false, so the screen view is sent without
            // it.
            val token =
                if (sendCyritroToken) CampusDigitalServices.cyritroToken
                else null
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token,
                "campusapp_screen_view",
                mapOf(Pair("screenName", screenName)),
                listener
            )
        }

        fun sendUserTermsAcceptedOriginEvent(
            eventParams: EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams?,
            listener: SendEventListener
        ) {
            // Null parameters send nothing, and non-null ones are handed to
            // EventUserTermsAcceptedOrigin.sendEvent along with the listener.
            eventParams?.let {
                EventUserTermsAcceptedOrigin.sendEvent(it, listener)
            }
        }
    }
}
