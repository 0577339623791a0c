/*
 * Shows a widget's content once the user's benefit record has loaded. The Details argument is read
 * from the navigation graph, and that record decides what happens next: open the URL in a browser,
 * open the in-app web view, or send the user to the terms flow. For authenticated widgets,
 * web-auth data is requested first, and its arrival triggers the web view navigation. The
 * hasInject and hasHeadersGet flags are set while preparing that request and are read when
 * navigating. User and auth errors are forwarded to ServiceEventBus listeners.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.network.ApiException
import app.network.RetrofitProvider
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.data.response.widgets.WebAuthData
import net.cyritro.campusdigitalservices.databinding.CampusServiceFragmentBinding
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.ShowWebViewServiceViewModel

class ServicesFragment : BaseDataBindingFragment<CampusServiceFragmentBinding>() {
    // region Variables
    private var details: Details? = null
    /**
     * Assigned only in the success observer, before manageFlow runs, so checkUser never reads it
     * unset.
     */
    private lateinit var userInf: UserSantanderBenefits
    /**
     * Stays false unless the widget method is auth and its byMeansOf list names injection; it is
     * passed on as a navigation argument.
     */
    private var hasInject = false
    private var hasHeadersGet = false

    /**
     * Lazy, so requireContext is first called from onViewCreated, when the fragment is attached.
     */
    private val viewModel: ShowWebViewServiceViewModel by lazy {
        val context = requireContext().applicationContext
        val client = RetrofitProvider.getClient(context = context)

        val factory = ShowWebViewServiceViewModel.ShowWebViewServiceViewModelFactory(client)

        ViewModelProvider(this, factory).get(ShowWebViewServiceViewModel::class.java)
    }

    // endregion
    override fun getViewBinding() = CampusServiceFragmentBinding.inflate(layoutInflater)
    override fun getClassSimpleName() = ServicesFragment::class.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because the observers and widgetId below read details.
        getDetails()
        liveUserSantanderBenefits()
        liveWebAuthData()
        // Observers are registered above before this request starts the flow.
        viewModel.getUserInf()
        // Falls back to an empty key when details or webKey is null.
        val widgetId = details?.webKey ?: ""
        viewModel.sendWidgetTapEvent(
            widgetKey = widgetId,
            context = requireContext(),
            sendEventListener = object : SendEventListener {
                override fun onError(error: SendEventError) {
                    // Only AccessDenied is forwarded, converted into a widget auth error; other
                    // send failures are ignored.
                    if (error is SendEventError.AccessDenied) {
                        ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(
                            GetWidgetWebAuthDataError.AccessDenied(
                                statusCode = ApiException.ACCESS_DENIED_CODE,
                                body = "Access Denied"
                            )
                        )
                    }
                }
            }
        )
    }

    // region Aux methods UI
    private fun checkUser() {
        // A null emitter is treated as NONE and reaches the else branch, so it goes to the terms
        // flow rather than opening the web.
        when (details?.contentEmitter ?: Details.CONTENT_EMITTER_NONE) {
            Details.CONTENT_EMITTER_NO_FINANCIAL -> {
                if (userInf.userHasTerms())
                    openWeb()
                else navigateToTermsFlow()
            }
            // Financial content needs both terms and commercial consent; missing either one goes
            // to the terms flow.
            Details.CONTENT_EMITTER_FINANCIAL -> {
                if (!userInf.userHasTerms()) {
                    navigateToTermsFlow()
                } else if (!userInf.userHasCommercial()) {
                    // Si el usuario no ha aceptado checkbox comercial
                    navigateToTermsFlow()
                } else {
                    openWeb()
                }
            }
            else -> navigateToTermsFlow()
        }
    }

    private fun getDetails() {
        // Reads the default value of the graph argument KEY_DETAILS, not the fragment's own
        // arguments bundle.
        details = NavHostFragment.findNavController(this).graph.arguments[KEY_DETAILS]?.defaultValue as Details
    }

    private fun liveUserSantanderBenefits() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { response ->
            when (response) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    userInf = response.userSantanderBenefits
                    // Each successful user result runs the flow again.
                    manageFlow()
                }
                else -> {

                }
            }
        }
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            ServiceEventBus.serviceErrorListener?.onUserError(error)
        }
    }

    private fun liveWebAuthData() {
        // Null emissions are skipped.
        viewModel.liveDataWidgetWebAuthData.observe(viewLifecycleOwner) { webAuth ->
            webAuth?.let { navigateToWebViewService(webAuth) }
        }
        viewModel.liveDataWidgetWebAuthDataError.observe(viewLifecycleOwner) {
            ServiceEventBus.serviceErrorListener?.onGetWidgetWebAuthDataError(it)
            // Lanza un error a la página.
            showErrorDialog(isForcedLogout = it is GetWidgetWebAuthDataError.AccessDenied) {
                ServiceEventBus.navigationBackFromWebView?.backFromWebView(this)
            }
        }
    }

    private fun manageFlow() {
        // Only an explicit NONE opens directly; a null details object goes through checkUser and
        // ends in the terms flow.
        if (details?.contentEmitter == Details.CONTENT_EMITTER_NONE)
            openWeb()
        else
            checkUser()
    }

    private fun navigateToTermsFlow() {
        val contentEmitter = details?.contentEmitter ?: Details.CONTENT_EMITTER_NONE
        val title = details?.title ?: ""
        // The return route is registered before navigating, so the terms flow can come back here.
        ServiceNavigation.addedNavigationFromTermsConditionToServiceFragment(findNavController())
        ServiceNavigation.navigateToTermsFlow(parentFragment, findNavController(), contentEmitter, title)
    }

    private fun navigateToWebViewService(data: WebAuthData?) {
        val navController = findNavController()
        // Without auth data, the token and jwe are null and the expiration is 0L.
        val action = ServicesFragmentDirections.actionServicesFragmentToWebViewServicesFragment(
            hasHeadersGet,
            hasInject,
            details?.title,
            data?.details?.entityToken?.accessToken,
            details?.authUrl,
            details?.redirectUrl,
            data?.details?.jwe,
            data?.details?.entityToken?.accessTokenExpiration ?: 0L,
        )
        navController.navigate(action)
    }

    private fun openWeb() {
        // External widgets open redirectUrl in the browser when it is set; the service content is
        // closed either way.
        if (details?.urlType == Details.WIDGET_URL_TYPE_EXTERNAL) {
            details!!.redirectUrl?.let { url ->
                LaunchUrlInBrowser.launch(url, requireContext())
            }
            ServiceEventBus.internalCloseServiceContentListener?.closeServiceContent(this)
        } else {
            prepareNavigationToWebViewFragment()
        }
    }

    private fun prepareNavigationToWebViewFragment() {
        // Methods other than the two auth ones navigate at once, without requesting auth data.
        if (details?.method != "auth" &&
            details?.method != "auth-self-hosted") {
            navigateToWebViewService(data = null)
        } else {
            details?.auth?.let { auth ->
                val byMeansOf = auth.byMeansOf
                // For example, byMeansOf ["injection"] gives hasInject true and hasHeadersGet
                // false.
                hasInject = byMeansOf.contains(AuthOption.INJECTION.authOption)
                hasHeadersGet = byMeansOf.contains(AuthOption.HEADER.authOption)
            }

            // Only auth-self-hosted adds the "campus" query value; plain auth passes null.
            val serviceHandler = if (details?.method == "auth-self-hosted") "campus" else null

            // Without a webKey, no request is made, so no navigation follows.
            details?.webKey?.let {
                viewModel.getWidgetWebAuthData(it, queryParamSelfHosted = serviceHandler)
            }
        }
    }
    // endregion

    private enum class AuthOption(val authOption: String) {
        /**
         * These strings are matched against the entries of auth.byMeansOf.
         */
        INJECTION("injection"), HEADER("header")
    }

    companion object {
        const val KEY_DETAILS: String = "KEY_DETAILS"
    }
}
