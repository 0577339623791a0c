/*
 * Lists the language_region codes the terms screens accept. isSupportedLocale matches a code
 * exactly against them and returns false for null, and DEFAULT_LOCALE equals SPANISH's code.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

enum class SupportedLocale(private val localCode: String) {
    SPANISH("es_ES"),
    SPANISH_CHILE("es_CL"),
    SPANISH_MEXICO("es_MX"),
    SPANISH_ARGENTINA("es_AR"),
    ENGLISH_UK("en_GB"),
    ENGLISH_US("en_US"),
    PORTUGUESE_PORTUGAL("pt_PT"),
    PORTUGUESE_BRAZIL("pt_BR");

    companion object {
        const val DEFAULT_LOCALE = "es_ES"
        fun isSupportedLocale(code: String?): Boolean = values().any { it.localCode == code }
    }
}
