/*
 * Shows the closing thank-you screen once the profile is complete, with an optional image, header
 * and footer texts and buttons that come from the services configuration. onCreateView must run
 * first: it reads the legal terms type and loads the matching ThankYouPage, which onViewCreated,
 * the button handlers and the URL helpers all read later. The primary button either opens the
 * configured target URL or first asks CampusDigitalServices for a single-use URL and opens that
 * one instead. Closing notifies the terms-and-conditions event bus observer and then navigates out
 * through the grandparent fragment.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.configuration.ThankYouPage
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateThankYouPageBinding
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

/**
 * The back key is blocked for as long as this view is shown, so the close button is the screen's
 * exit.
 */
class EndCompleteProfileFragment : BaseDataBindingFragment<CampusServiceTemplateThankYouPageBinding>() {

    private var legalTermsType: LegalTermsType? = null
    /**
     * Set in onCreateView, so any use before that throws an uninitialized-property exception.
     */
    private lateinit var thankYouPage: ThankYouPage

    override fun getClassSimpleName() = EndCompleteProfileFragment::class.simpleName

    companion object {
        private val TAG = EndCompleteProfileFragment::class.java.simpleName
        /**
         * Compared case-sensitively with buttonConfig.type in visualizeUrl; any other value, null
         * included, opens nothing.
         */
        private const val EXTERNAL = "external"
        private const val INTERNAL = "internal"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Can be null; a null type is handled like NoFinancial, both here and in
        // getThankYouPageIdentifier.
        this.legalTermsType = TermsConditionNavigation.findTriggerRegisterType(this)

        // Only Financial reads getThankYouPageBL; NoFinancial, None and null all read
        // getTankYouPage.
        thankYouPage =
                if (legalTermsType?.name == LegalTermsType.Financial.name)
                    ServicesConfigurationManager.getReadInstance(requireContext())
                        .getThankYouPageBL()
                else
                    ServicesConfigurationManager.getReadInstance(requireContext())
                        .getTankYouPage()

        /**
         * Consumes the back key so it can't leave this screen.
         */
        with(view) {
            // The view has to be focusable and focused to receive key events at all; without this
            // the listener below never fires.
            isFocusableInTouchMode = true
            requestFocus()

            // Returns true only for the down event of the back key, and every other key event
            // stays unhandled.
            setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()

        // With a null imageUrl, ivImage keeps the visibility the layout gives it.
        thankYouPage.imageUrl?.let {
            binding.ivImage.visible()

            // The spinner is started here so that it animates as the placeholder until Glide
            // replaces it with the image.
            val circularProgressDrawable = CircularProgressDrawable(requireContext())
                .apply {
                    strokeWidth = 5f
                    centerRadius = 30f
                    start()
                }

            // SIZE_ORIGINAL loads the image at its source size, and DiskCacheStrategy.DATA caches
            // the unmodified downloaded data on disk.
            Glide.with(requireContext())
                .load(it)
                .override(Target.SIZE_ORIGINAL)
                .placeholder(circularProgressDrawable)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(binding.ivImage)
        }

        // Both calls read thankYouPage, which onCreateView has already set.
        configureButton()
        setVisibilities()
    }

    private fun closeScreen() {
        // When no observer is set, the notification is skipped, but the navigation below still
        // runs.
        TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver
            ?.onFinishedRegister()
        // requireParentFragment throws IllegalStateException when a level is missing, so this
        // fragment must sit two levels inside the host fragment.
        val hostFragment = requireParentFragment().requireParentFragment()

        TermsConditionNavigation.endCompleteProfileNavigation(
            hostFragment,
            findNavController()
        )
    }

    /**
     * This method sets the Button parameters.
     */
    private fun configureButton() {
        // With a buttonConfig, there are two buttons: the configured primary action and a
        // secondary close. Without one, there is only a close button and the secondary button is
        // hidden.
        if (thankYouPage.buttonConfig != null) {
            binding.btMain.setPrimaryButton(
                thankYouPage
                    .buttonConfig!!.label,
                {
                    val buttonConfig = thankYouPage.buttonConfig!!

                    // A null or false refreshUrl opens targetUrl directly.
                    if (thankYouPage.buttonConfig?.refreshUrl == true) {
                        validateRefreshUrl()
                    } else {
                        visualizeUrl(buttonConfig.type, buttonConfig.targetUrl)
                    }
                }
            ).setSecondaryButton(
                getString(R.string.campus_services_end_complete_profile_btn),
                {
                    closeScreen()
                }
            )
        } else {
            binding.btMain.setPrimaryButton(
                getString(R.string.campus_services_end_complete_profile_btn),
                {
                    closeScreen()
                }
            )
                .setSecondaryButtonVisible(false)
        }
    }

    /**
     *  This method set the visibilities of the Textviews.
     */
    private fun setVisibilities() {
        // An empty or null headerTitle leaves the window title as the layout sets it. The other
        // three fields are checked for null only, so an empty string still makes its view visible.
        thankYouPage.headerTitle?.let {
            if (it.isNotEmpty()) {
                binding.windowsTitle.text = it
            }
        }
        thankYouPage.headerText?.let {
            binding.tvHeaderText.text = it
            binding.tvHeaderText.visible()
        }

        thankYouPage.footerTitle?.let {
            binding.tvFooterTitle.text = it
            binding.tvFooterTitle.visible()
        }

        thankYouPage.footerText?.let {
            binding.tvFooterText.text = it
            binding.tvFooterText.visible()
        }
    }

    override fun getViewBinding(): CampusServiceTemplateThankYouPageBinding {
        // Inflates with the fragment's own inflater and no parent view.
        return CampusServiceTemplateThankYouPageBinding.inflate(layoutInflater)
    }

    /**
     * Requests a single-use url and visualizes it instead of the target url.
     */
    private fun validateRefreshUrl() {
        // The request carries the page identifier and the THANK_YOU_PAGE content type, and the
        // answer comes back through the listener.
        CampusDigitalServices.instance.showOneTimeUrl(
            getThankYouPageIdentifier(),
            ContentType.THANK_YOU_PAGE,
            object : GetSingleUseUrlListener {
                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess")
                    // The screen may have been left or recreated while the url was requested.
                    if (view == null) return
                    // The config is read again inside the callback, so the type used is the one
                    // current at response time.
                    val buttonConfig = thankYouPage.buttonConfig!!
                    visualizeUrl(buttonConfig.type, url)
                }

                // A failure is only logged: nothing opens and the user stays on this screen.
                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: $error")
                }
            }
        )
    }

    /**
     * Financial maps to "bl"; NoFinancial, None and null all map to "uh".
     */
    private fun getThankYouPageIdentifier() =
        when (legalTermsType?.name) {
            LegalTermsType.Financial.name -> "bl"
            else -> "uh"
        }

    /**
     * This method visualize the url refresh.
     * @param type: If it's internal, the url will open inside the app, if it's external, it will
     * open a chooser to view it outside the app.
     * @param url: Target url to navigate.
     */
    private fun visualizeUrl(type: String?, url: String?) {
        if (type == EXTERNAL) {
            // A chooser with an empty title is shown, so the user picks the app that opens the
            // URL.
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }.also { intent ->
                startActivity(
                    Intent.createChooser(intent, "")
                )
            }
        } else if (type == INTERNAL) {
            val navController = findNavController()
            // url must not be null for the internal type, or the !! throws a NullPointerException.
            // headerTitle is passed along as the title for the web screen.
            TermsConditionNavigation.endCompleteProfileToThanYouPageWeb(
                navController, url!!, thankYouPage.headerTitle
            )
        }
    }
}
