/*
 * Sends the user_terms_accepted_origin analytics event, which records where a terms acceptance
 * came from. Callers fill EventUserTermsAcceptedOriginParams, normally with the OriginType and
 * OriginElement constants. sendEvent then validates the params, logs them, turns them into a
 * parameter map and passes that map, with the current token, to the analytics singleton.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import java.io.Serializable

import app.network.Log
import app.network.logError

import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

object EventUserTermsAcceptedOrigin {
    private const val EVENT_USER_TERMS_ACCEPTED_ORIGIN = "user_terms_accepted_origin"
    private const val PARAM_ORIGIN_TYPE = "originType"
    private const val PARAM_ORIGIN_ELEMENT = "originElement"
    private const val PARAM_ORIGIN_WIDGET_NAME = "originWidgetName"

    /**
     * Source retention only: the annotation serves as a namespace for originType strings and is
     * not kept at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class OriginType {
        companion object {
            const val CAMPUS_BENEFIT_FINANCIAL = "campusBenefitFinancial"
            const val CAMPUS_BENEFIT_NO_FINANCIAL = "campusBenefitNoFinancial"
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class OriginElement {
        companion object {
            const val BANNER = "banner"
            const val WIDGET = "widget"
            const val MENU = "menu"
        }
    }

    /**
     * Serializable, so an instance can be stored in a Bundle and read back.
     */
    data class EventUserTermsAcceptedOriginParams(
        val originType: String,
        val originElement: String,
        val originWidgetName: String? = null
    ) : Serializable {
        /**
         * True only when both required fields are non-empty; the widget name stays optional.
         */
        fun checkNotHaveValueEmpty(): Boolean {
            return (originType.isNotEmpty() && originElement.isNotEmpty())
        }
    }

    private fun generateParametersMap(params: EventUserTermsAcceptedOriginParams): Map<String, String> {
        val parameters = mutableMapOf(
            Pair(PARAM_ORIGIN_TYPE, params.originType),
            Pair(PARAM_ORIGIN_ELEMENT, params.originElement)
        )
        // The widget name key is added only when present and non-empty, e.g.
        // ("campusBenefitFinancial", "banner", null) yields a two-entry map.
        if (!params.originWidgetName.isNullOrEmpty()) {
            parameters[PARAM_ORIGIN_WIDGET_NAME] = params.originWidgetName
        }
        return parameters
    }

    fun sendEvent(
        eventUserTermsAcceptedOriginParams: EventUserTermsAcceptedOriginParams,
        listener: SendEventListener
    ) {
        // Params that fail the check are dropped silently, and the listener is not called.
        if (eventUserTermsAcceptedOriginParams.checkNotHaveValueEmpty()) {
            Log.logError(EVENT_USER_TERMS_ACCEPTED_ORIGIN, eventUserTermsAcceptedOriginParams.toString())
            val token = CampusDigitalServices.cyritroToken
            val parameters = generateParametersMap(eventUserTermsAcceptedOriginParams)
            CampusDigitalAnalyticsAPI.getInstance()?.sendEvent(
                token,
                EVENT_USER_TERMS_ACCEPTED_ORIGIN,
                parameters,
                listener
            )
        }
    }
}
