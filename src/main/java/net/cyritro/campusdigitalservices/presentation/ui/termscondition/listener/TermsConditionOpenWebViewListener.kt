/*
 * Callback taking a Fragment, stored by TermsConditionListenerEventBus as the open-web listener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import androidx.fragment.app.Fragment

interface TermsConditionOpenWebViewListener {
    fun onOpenWeb(fragment: Fragment)
}
