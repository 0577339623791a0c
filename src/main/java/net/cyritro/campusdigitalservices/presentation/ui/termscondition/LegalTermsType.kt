package net.cyritro.campusdigitalservices.presentation.ui.termscondition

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
        private const val LEGAL_TERM_TYPE_INTERNAL = "bl"
        private const val LEGAL_TERM_TYPE_EXTERNAL = "uh"

        /**
         * Exact match only: "bl" gives Financial and "uh" gives NoFinancial. Any other string
         * gives None.
         */
        internal fun stringToLegalTermsType(string: String) =
            when (string) {
                LEGAL_TERM_TYPE_INTERNAL -> Financial
                LEGAL_TERM_TYPE_EXTERNAL -> NoFinancial
                else -> None
            }

        /**
         * This function convert the current [LegalTermsType] to its origin type value.
         */
        internal fun LegalTermsType.toOriginType() =
            when (this) {
                Financial -> "campusBenefitFinancial"
                NoFinancial -> "campusBenefitNoFinancial"
                // None has no origin type of its own.
                None -> ""
            }

        /**
         * Both null and None give "Not Assigned".
         */
        internal fun toTermsConditionScreenName(legalTermsType: LegalTermsType?) =
            when (legalTermsType) {
                Financial -> "Financial"
                NoFinancial -> "No Financial"
                else -> "Not Assigned"
            }
    }
}
