/*
 * A single callback that receives a visibility value as an int.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

interface CarouselBannerVisibilityListener {
    fun onVisibility(visibility: Int)
}
