/*
 * Picks which consent checkboxes to show from the configured list, based on the legal terms type
 * and on what the user has already accepted. It makes one pass over the input and keeps the
 * original order, returning a new list that may be empty.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits

object TermsConditionsHelper {

    fun getFilteredCheckBoxList(
        legalTermsType: LegalTermsType,
        user: UserSantanderBenefits,
        checkBoxList: List<Checkbox>
    ): List<Checkbox> {
        val newCheckboxList = mutableListOf<Checkbox>()
        // For Financial, a user with both terms and commercial consent gets nothing, a user with
        // terms only gets the COMMERCIAL boxes, and anyone else gets the ALLOWED or COMMERCIAL
        // boxes. With input [A: ALLOWED, B: COMMERCIAL] and a user who has terms but no commercial
        // consent, the result is [B]. A box that carries both types is added once, because the
        // test is an OR.
        when (legalTermsType) {
            LegalTermsType.Financial -> {
                if (user.userHasTerms()) {
                    if (user.userHasCommercial()) {
                        // Returned list stays empty
                    } else {
                        checkBoxList.forEach { checkbox ->
                            if (checkbox.type.contains(Checkbox.CheckboxType.COMMERCIAL)) {
                                newCheckboxList.add(checkbox)
                            }
                        }
                    }
                } else {
                    checkBoxList.forEach { checkbox ->
                        if (checkbox.type.contains(Checkbox.CheckboxType.ALLOWED) || checkbox.type.contains(Checkbox.CheckboxType.COMMERCIAL)) {
                            newCheckboxList.add(checkbox)
                        }
                    }
                }
            }
            // NoFinancial ignores commercial consent: it shows only the ALLOWED boxes, and only to
            // a user without terms.
            LegalTermsType.NoFinancial -> {
                if (user.userHasTerms()) {
                    // Returned list stays empty
                } else {
                    checkBoxList.forEach { checkbox ->
                        if (checkbox.type.contains(Checkbox.CheckboxType.ALLOWED)) {
                            newCheckboxList.add(checkbox)
                        }
                    }
                }
            }
            // None shows no checkbox.
            LegalTermsType.None -> {}
        }
        return newCheckboxList
    }
}
