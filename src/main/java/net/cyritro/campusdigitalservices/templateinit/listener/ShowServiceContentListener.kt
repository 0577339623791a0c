/*
 * Callbacks for showServiceContent: they return the service Fragment to display or a
 * ShowServiceError. Token-expiry and terms-registration callbacks are inherited from the parent
 * interfaces.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsAndConditionRegisterStatusObserver

interface ShowServiceContentListener : TokenExpiredListener, TermsAndConditionRegisterStatusObserver {
    fun showServiceContent(serviceFragment: Fragment)
    fun onFailure(error: ShowServiceError)
}
