package net.cyritro.campusdigitalservices.presentation.ui.service

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.CompleteProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceListenerEventBus

/**
 * Clase dedicada para el control de Navegación del módulo Service.
 */
object ServiceNavigation {

    /**
     * Funcion que a través del [ShowServiceListenerEventBus] añade los listener necesarios para la vuelta
     * para ir al Services desde TermsAndConditions.
     * @param navController Controlador de navegación para realizar la navegación.
     */
    fun addedNavigationFromTermsConditionToServiceFragment(
        navController: NavController
    ) {
        // The navController captured here is used whenever the listener fires, so it must still be
        // valid at that time.
        ShowServiceListenerEventBus.addTermsConditionOpenWebViewListener {
            navController.navigate(R.id.action_termsConditionContainerFragment_to_servicesFragment)
        }
    }

    fun findTokenExpiredListener(): TokenExpiredListener? {
        return ServiceEventBus.tokenExpiredListener
    }

    /**
     * Funcion de navegación.
     * Navega hacia el flow de TermsAndCondition desde un Widget y necesita saber el la entrada de términos
     * @param navController controlador de navegación para realizar la navegación.
     * @param contentEmitter identificador del emisor de los términos.
     *
     * Si es uh es no financiero, si es bl es financiero y en caso contrario es none.
     * @param widgetName parametro del origen de los términos para la analytics.
     */
    fun navigateToTermsFlow(fragment: Fragment?, navController: NavController, contentEmitter: String, widgetName: String) {
        // The back-press handler is released only when the fragment sits inside a
        // WebViewServiceContainerFragment; a null fragment skips this step.
        if (fragment != null) {
            val parentFragment = fragment.parentFragment
            if (parentFragment is WebViewServiceContainerFragment) {
                parentFragment.unRegisterBackPress()
            }
        }

        // These modes must be set before navigating, so the terms flow ends by opening the web
        // view.
        TermsConditionNavigation.setEndProfileNavigationMode(EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW)
        TermsConditionNavigation.setCompleteProfileNavigationMode(CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW)
        TermsConditionNavigation.setNeedOpenWeb()

        // The Service listeners are copied into the terms bus before navigating, so the terms flow
        // can report close, status, errors and web-view opening back to this module.
        TermsConditionListenerEventBus.saveCloseTermsAndConditionListener(
            ShowServiceListenerEventBus.getCloseTermsAndConditionListener()
        )
        TermsConditionListenerEventBus.saveFlowRegisterTermsConditionListener(
            ShowServiceListenerEventBus.getTermsStatusObserver()
        )
        TermsConditionListenerEventBus.saveTermsConditionErrorListener(
            ShowServiceListenerEventBus.getTermsConditionErrorListener()
        )
        TermsConditionListenerEventBus.saveTermsConditionOpenWebViewListener(
            ShowServiceListenerEventBus.getTermsConditionOpenWebViewListener()
        )
        // The token-expired listener is optional; when none is registered, nothing is saved and
        // the previous value in the terms bus is left untouched.
        findTokenExpiredListener()?.let {
            TermsConditionListenerEventBus.saveTokenExpiredListener(it)
        }

        // Only the exact strings "uh" and "bl" select a terms type; any other value, including an
        // empty one, falls back to None rather than failing.
        val contentEmitterTermsConditions = when (contentEmitter) {
            Details.CONTENT_EMITTER_NO_FINANCIAL -> LegalTermsType.NoFinancial
            Details.CONTENT_EMITTER_FINANCIAL -> LegalTermsType.Financial
            else -> LegalTermsType.None
        }

        // The origin is always recorded as "widget", with widgetName identifying which one.
        val action = ServicesFragmentDirections.actionServicesFragmentToTermsConditionContainerFragment()
            .setContentEmitter(contentEmitterTermsConditions)
            .setEventUserTermsAcceptedOriginParams(
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                    with(LegalTermsType) { contentEmitterTermsConditions.toOriginType() },
                    EventUserTermsAcceptedOrigin.OriginElement.WIDGET,
                    widgetName
                )
            )

        navController.navigate(action)
    }
}
