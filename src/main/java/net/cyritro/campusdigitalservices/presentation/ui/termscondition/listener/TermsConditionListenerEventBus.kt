/*
 * Process-wide holder for one listener of each of five kinds, so code that registers a callback
 * and code that fires it meet without direct references. Each save call overwrites the previous
 * value, so only the most recently saved listener of a kind is reachable; the public setters allow
 * the same. References stay held while the process lives until they are overwritten or cleared.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener

object TermsConditionListenerEventBus {

    var termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver? = null
    var closeTermsAndConditionListener: CloseTermsAndConditionListener? = null
    var termsConditionErrorListener: TermsConditionErrorListener? = null
    var termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener? = null
    var tokenExpiredListener: TokenExpiredListener? = null

    fun saveFlowRegisterTermsConditionListener(termsAndConditionRegisterStatusObserver: TermsAndConditionRegisterStatusObserver) {
        this.termsAndConditionRegisterStatusObserver = termsAndConditionRegisterStatusObserver
    }

    fun saveCloseTermsAndConditionListener(closeTermsAndConditionListener: CloseTermsAndConditionListener) {
        this.closeTermsAndConditionListener = closeTermsAndConditionListener
    }

    fun saveTermsConditionErrorListener(termsConditionErrorListener: TermsConditionErrorListener) {
        this.termsConditionErrorListener = termsConditionErrorListener
    }

    fun saveTermsConditionOpenWebViewListener(termsConditionOpenWebViewListener: TermsConditionOpenWebViewListener) {
        this.termsConditionOpenWebViewListener = termsConditionOpenWebViewListener
    }

    fun saveTokenExpiredListener(tokenExpiredListener: TokenExpiredListener) {
        this.tokenExpiredListener = tokenExpiredListener
    }

    /**
     * Resets all five slots to null, so callers must null-check before invoking any listener
     * afterwards.
     */
    fun clearAllListeners() {
        this.termsAndConditionRegisterStatusObserver = null
        this.closeTermsAndConditionListener = null
        this.termsConditionErrorListener = null
        this.termsConditionOpenWebViewListener = null
        this.tokenExpiredListener = null
    }
}
