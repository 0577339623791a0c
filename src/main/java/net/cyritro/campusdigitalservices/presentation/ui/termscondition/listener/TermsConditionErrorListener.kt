/*
 * Callback receiving the UserError of a failed registration, stored by
 * TermsConditionListenerEventBus.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener

import net.cyritro.campusdigitalservices.domain.error.UserError

interface TermsConditionErrorListener {
    fun onRegisterFailure(error: UserError)
}
