/*
 * Hosts a nested navigation graph for a web service. The Details given to newInstance travel
 * through the fragment arguments, are read in onViewCreated and attached to the child
 * NavHostFragment's graph as a default argument, so its start destination receives them. The same
 * step registers a back-press callback that hands control to the shared navigation-back listener
 * once and then detaches. The chainable setters store every listener in the ServiceEventBus
 * singleton rather than on this instance. Those listeners therefore outlive the fragment and are
 * shared with WebViewServicesFragment, which reads the navigation-back and error listeners from
 * there.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.databinding.CampusServiceWebviewServiceContainerBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.InternalCloseServiceContentListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceErrorListener
import net.cyritro.campusdigitalservices.presentation.ui.service.listener.ServiceEventBus
import webview.WebViewBackListener

class WebViewServiceContainerFragment :
    BaseDataBindingFragment<CampusServiceWebviewServiceContainerBinding>() {

    /**
     * Kept so that unRegisterBackPress can disable and detach the same callback; it stays null
     * until onViewCreated has run.
     */
    private var callbackPress: OnBackPressedCallback? = null
    private var details: Details? = null

    /**
     * Returns null when no arguments were set or they hold no Details under KEY_DETAILS, for
     * example when the fragment was created without newInstance.
     */
    private fun getDetails(): Details? {
        return arguments?.getParcelable<Details>(ServicesFragment.KEY_DETAILS)
    }

    private fun registerBackPress() {
        callbackPress = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Disabling and then removing makes this a one-shot handler, so later back presses
                // go to the dispatcher's other callbacks. If no navigation-back listener was
                // saved, the press is consumed with no other effect.
                isEnabled = false
                ServiceEventBus.navigationBackFromWebView?.backFromWebView(this@WebViewServiceContainerFragment)
                remove()
            }
        }
        // Tied to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callbackPress!!)
    }

    private fun setFirstNavigation() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.web_view_content_fragment) as NavHostFragment
        val navGraph = navHostFragment.navController.graph
        // Hands the details to the start destination of the nested graph as a default argument
        val args = NavArgument.Builder().setDefaultValue(details).build()
        navGraph.addArgument(ServicesFragment.KEY_DETAILS, args)
    }

    override fun getClassSimpleName(): String {
        return javaClass.simpleName
    }

    companion object {
        fun newInstance(details: Details) =
            WebViewServiceContainerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ServicesFragment.KEY_DETAILS, details)
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setFirstNavigation, which uses details as the default argument value.
        details = getDetails()
        setFirstNavigation()
        registerBackPress()
    }

    fun setInternalCloseServiceContentListener(internalCloseServiceContentListener: InternalCloseServiceContentListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveInternalCloseServiceContentListener(internalCloseServiceContentListener)
        return this
    }

    fun setNavigationBackFromWebView(navigationBackFromWebView: WebViewBackListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveNavigationBackFromWebView(navigationBackFromWebView)
        return this
    }

    fun setServiceErrorListener(serviceErrorListener: ServiceErrorListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveServiceErrorListener(serviceErrorListener)
        return this
    }

    fun setServiceTokenExpiredListener(tokenExpiredListener: TokenExpiredListener): WebViewServiceContainerFragment {
        ServiceEventBus.saveTokenExpiredListener(tokenExpiredListener)
        return this
    }

    fun unRegisterBackPress() {
        callbackPress?.isEnabled = false
        callbackPress?.remove()
    }

    override fun getViewBinding(): CampusServiceWebviewServiceContainerBinding {
        return CampusServiceWebviewServiceContainerBinding.inflate(
            layoutInflater
        )
    }

}
