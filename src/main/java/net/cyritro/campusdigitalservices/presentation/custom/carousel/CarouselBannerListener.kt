/*
 * Callbacks for denied access and for a click that yields an optional fragment.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import androidx.fragment.app.Fragment

interface CarouselBannerListener {
    fun onAccessDenied()
    fun onItemClick(fragment: Fragment?)
}
