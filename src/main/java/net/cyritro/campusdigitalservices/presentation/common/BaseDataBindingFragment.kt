/*
 * Holds a subclass-built view binding from onCreateView to onDestroyView, paints its root with the
 * template background and reports a screen view to analytics on each resume. Analytics send errors
 * arrive through onError, where access denied is forwarded to the token-expired listener that
 * callers set by chaining and that onDestroy clears.
 */
package net.cyritro.campusdigitalservices.presentation.common

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import androidx.core.content.ContextCompat

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setWhiteStatusBar
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.utils.analytics.ScreenViewName

abstract class BaseDataBindingFragment<V : ViewBinding>() : Fragment(), SendEventListener {

    /**
     * Non-null only while the view exists; binding throws NullPointerException if read before
     * onCreateView or after onDestroyView.
     */
    private var _binding: V? = null
    var tokenExpiredListener: TokenExpiredListener? = null

    val binding: V
        get() = _binding!!

    abstract fun getViewBinding(): V

    abstract fun getClassSimpleName(): String?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The subclass builds the binding itself; the inflater and container passed here are not
        // used.
        _binding = getViewBinding()
        _binding!!.root.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )

        return _binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        tokenExpiredListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the view can be destroyed while the fragment lives on, so a stale
        // binding would keep old views reachable.
        _binding = null
    }

    override fun onError(error: SendEventError) {
        if (error is SendEventError.AccessDenied) {
            tokenExpiredListener?.onTokenExpired()
        }
    }

    override fun onResume() {
        super.onResume()
        setWhiteStatusBar()
        sendEventScreenName()
    }

    /**
     * Send an analytics screen view name
     */
    public fun sendEventScreenName(screenName: String? = null) {
        val name = screenName ?: getClassSimpleName()
        // When getScreenViewName returns null no event is sent.
        val screenViewName = ScreenViewName.getScreenViewName(requireContext(), name)
        screenViewName?.let {
            AnalyticsHelper.sendEventScreenName(true, it, this)
        }
    }

    /**
     * Returns this fragment so the call can be chained when creating it.
     */
    fun setToKenExpiredListener(tokenExpiredListener: TokenExpiredListener): Fragment {
        this.tokenExpiredListener = tokenExpiredListener
        return this
    }

    fun showErrorDialog(isForcedLogout: Boolean, positiveButtonListener: () -> Unit) {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        val title: String
        val positiveButtonText: String

        // Only the forced-logout dialog has a body message; the default one shows just a title and
        // a button.
        if (isForcedLogout) {
            title = getString(R.string.campus_services_error_forceLogout_title)
            alertDialogBuilder.setMessage(getString(R.string.campus_services_error_forceLogout_body))
            positiveButtonText =
                getString(R.string.campus_services_error_forceLogout_button_text)
        } else {
            title = getString(R.string.campus_services_error_dialog_default)
            positiveButtonText = getString(R.string.campus_services_user_support_bt_popup)
        }

        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setPositiveButton(positiveButtonText) { _, _ -> positiveButtonListener() }
        // Back presses and outside taps do not dismiss it; only the button does, running the
        // listener.
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }


}
