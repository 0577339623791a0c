/*
 * Callbacks that mark the start and the end of a banner request.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

interface CarouselBannerRequestStatusObserver {
    fun onBannerRequestStarted()
    fun onBannerRequestFinished()
}
