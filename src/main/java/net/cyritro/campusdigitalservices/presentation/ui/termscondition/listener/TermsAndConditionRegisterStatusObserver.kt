/*
 * Callbacks for a finished or cancelled registration, stored by TermsConditionListenerEventBus.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

interface TermsAndConditionRegisterStatusObserver {
    fun onFinishedRegister()
    fun onCancelRegister()
}
