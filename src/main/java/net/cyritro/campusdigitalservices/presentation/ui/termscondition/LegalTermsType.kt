package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin

enum class LegalTermsType {
    /**
     * The ThankYouPage of the Financial type is read with
     *
     *  configurationManager.getThankYouPageBL()
     *
     * and the one of the other types with configurationManager.getTankYouPage()
     */
    Financial,
    NoFinancial,
    None;

    companion object {
        // Identifiers of the legal terms types.
        private const val LEGAL_TERM_TYPE_FINANCIAL = "bl"
        private const val LEGAL_TERM_TYPE_NO_FINANCIAL = "uh"

        /**
         * Exact match only: "bl" gives Financial and "uh" gives NoFinancial. Any other string
         * gives None.
         */
        internal fun stringToLegalTermsType(string: String) =
            when (string) {
                LEGAL_TERM_TYPE_FINANCIAL -> Financial
                LEGAL_TERM_TYPE_NO_FINANCIAL -> NoFinancial
                else -> None
            }

        /**
         * This function convert the current [LegalTermsType] to its origin type value.
         */
        internal fun LegalTermsType.toOriginType() =
            when (this) {
                Financial -> EventUserTermsAcceptedOrigin.OriginType.CAMPUS_BENEFIT_FINANCIAL
                NoFinancial -> EventUserTermsAcceptedOrigin.OriginType.CAMPUS_BENEFIT_NO_FINANCIAL
                // None has no origin type of its own.
                None -> ""
            }

        /**
         * Both null and None give "Not Assigned".
         */
        internal fun toTermsConditionScreenName(legalTermsType: LegalTermsType?) =
            when (legalTermsType) {
                Financial -> TermsConditionsFragment.ScreenName.FINANCIAL_SCREEN
                NoFinancial -> TermsConditionsFragment.ScreenName.NO_FINANCIAL_SCREEN
                else -> TermsConditionsFragment.ScreenName.NOT_ASSIGNED_SCREEN
            }
    }
}
