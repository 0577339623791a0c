/*
 * Callback taking a Fragment, stored by TermsConditionListenerEventBus as the close listener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import androidx.fragment.app.Fragment

interface CloseTermsAndConditionListener {
    fun onCloseTermsAndCondition(fragment: Fragment)
}
