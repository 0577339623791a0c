/*
 * Declares five fixed banner filter constants, from all banners to campus benefits.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

enum class BannerFilters {
    ALL,
    ENTITY,
    FINANCIAL,
    NO_FINANCIAL,
    CAMPUS_BENEFITS
}
