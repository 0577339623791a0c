/*
 * Callback given the Fragment whose banner content should close.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

interface CloseBannerContentListener {
    fun onCloseBannerContent(fragment: Fragment)
}
