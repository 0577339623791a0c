/*
 * Classifies a banner URL as internal or external and parses it from response strings.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

enum class BannerUrlType {
    INTERNAL, EXTERNAL;

    companion object {
        private const val BANNER_URL_TYPE_INTERNAL = "internal"
        private const val BANNER_URL_TYPE_EXTERNAL = "external"

        /**
         * The match is exact and case-sensitive, and anything other than "external" falls back to
         * INTERNAL; for example, "External" gives INTERNAL.
         */
        fun stringToBannerUrlType(string: String): BannerUrlType {
            return when (string) {
                BANNER_URL_TYPE_INTERNAL -> INTERNAL
                BANNER_URL_TYPE_EXTERNAL -> EXTERNAL
                else -> INTERNAL
            }
        }
    }
}
