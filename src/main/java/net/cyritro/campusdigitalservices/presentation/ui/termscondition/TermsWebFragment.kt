/*
 * Shows the legal notice or the privacy policy in a WebView, under a header that has only a
 * working back action. The page is chosen by the legalOption navigation argument. Its URL comes
 * from the services configuration, with the placeholder replaced by a locale from
 * getPlaceholderLocale. After starting the load, the fragment sets the header title and reports a
 * matching analytics screen name.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import header.HeaderListenerWithBack
import java.util.Locale
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityTermsWebBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem

class TermsWebFragment : BaseDataBindingFragment<CampusServiceTemplateActivityTermsWebBinding>() {

    /**
     * The default lasts only until onViewCreated overwrites it from the arguments, and
     * configureHeader and sendScreenName both read it after that.
     */
    private var legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem =
        LegalConditionSubMenuOptionItem.PRIVACY_POLICY

    override fun getViewBinding(): CampusServiceTemplateActivityTermsWebBinding =
        CampusServiceTemplateActivityTermsWebBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()
        // The non-null assertion throws if the screen was opened without legalOption;
        // termsConditionNavigateToTermsWeb sets it.
        legalConditionSubMenuOptionItem = TermsWebFragmentArgs.fromBundle(requireArguments()).legalOption!!
        // If the configuration has no terms entry for this item, nothing loads and the WebView
        // stays blank, while the header and screen name are still set. replace with ignoreCase
        // false swaps every case-sensitive occurrence of the placeholder in the URL.
        ServicesConfigurationManager.getReadInstance(requireContext())
            .getSanTermsWithLegalSubMenuOptionItem(legalConditionSubMenuOptionItem)
            ?.let { termsObject ->
                binding.webViewPolicies.loadUrl(
                    termsObject.url.replace(termsObject.placeholder, getPlaceholderLocale(), false)
                )
            }
        configureHeader()
        sendScreenName()
    }

    private fun configureHeader() {
        val title = when (legalConditionSubMenuOptionItem) {
            LegalConditionSubMenuOptionItem.LEGAL_NOTICE -> getString(R.string.campus_services_legal_condition_submenu_legal_notice)
            LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> getString(R.string.campus_services_legal_condition_submenu_privacy)
        }
        binding.templateTermsWebHeader.setUpHeaderBackAndTitleViewData(
            title,
            object : HeaderListenerWithBack {
                override fun onClickBack() {
                    // navigateUp returns to whichever screen opened this one.
                    findNavController().navigateUp()
                }

                override fun onClickClose() {
                    // [ONLY BACK]
                }
            }
        )
    }

    /**
     * Tries three locales in order: the device default, then the configured locale, then
     * DEFAULT_LOCALE, taking the first one that is supported. Locale.toString gives forms such as
     * fr_FR; if fr_FR is not supported but the configured value is, the configured value goes into
     * the URL.
     */
    private fun getPlaceholderLocale(): String {
        val currentLocale = Locale.getDefault().toString()
        if (SupportedLocale.isSupportedLocale(currentLocale)) return currentLocale

        val locale = ServicesConfigurationManager.getReadInstance(requireContext()).getLocale()
        if (SupportedLocale.isSupportedLocale(locale)) return locale!!

        return SupportedLocale.DEFAULT_LOCALE
    }

    /**
     * These strings are the screen names sent to analytics, one for each legal option.
     */
    object ScreenName {
        const val LEGAL_NOTICE = "Legal Notice"
        const val PRIVACY_POLICY = "Privacy Policy"
    }

    private fun sendScreenName() {
        val screenName = when (legalConditionSubMenuOptionItem) {
            LegalConditionSubMenuOptionItem.LEGAL_NOTICE -> ScreenName.LEGAL_NOTICE
            LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> ScreenName.PRIVACY_POLICY
        }
        sendEventScreenName(screenName)
    }
}
