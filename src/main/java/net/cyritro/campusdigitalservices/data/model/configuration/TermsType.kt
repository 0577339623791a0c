/*
 * Sorts terms names into legal notice, privacy or an unhandled fallback.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

enum class TermsType {
    LegalNotice, Privacy, Unhandled;

    companion object {
        fun fromString(name: String): TermsType {
            // Matching is exact and case-sensitive, so "Privacy" gives Unhandled.
            return when (name) {
                "legalNotice" -> LegalNotice
                "privacy" -> Privacy
                else -> Unhandled
            }
        }
    }
}
