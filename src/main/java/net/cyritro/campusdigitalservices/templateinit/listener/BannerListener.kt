/*
 * Callbacks for showBannerContent: receives the banner Fragment or a ShowServiceError. It inherits
 * the token-expiry and terms-registration callbacks of its two parent interfaces.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver

interface BannerListener : TokenExpiredListener, TermsAndConditionRegisterStatusObserver {
    fun onShowBannerContent(bannerFragment: Fragment)
    fun onFailure(error: ShowServiceError)
}
