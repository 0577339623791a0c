/*
 * Decides how to open a banner's link. External links go to the browser and yield no fragment,
 * while other links become a CarouselBannerWebView fragment that is passed to the caller's
 * callback. Banners flagged refreshUrl first request a single-use URL for their id, so the
 * callback then runs when that request completes, with null on failure.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.content.Context
import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

object CarouselBannerNavigation {

    internal fun openBannerWeb(url: String?, type: BannerUrlType, context: Context): Fragment? {
        // For EXTERNAL, the browser opens only when the url is non-null, and null is always
        // returned. For other types, a null url also gives null.
        return if (type == BannerUrlType.EXTERNAL) {
            url?.let {
                LaunchUrlInBrowser.launch(url, context)
            }
            null
        } else {
            url?.let {
                CarouselBannerWebView.newInstance(it)
            }
        }
    }

    fun openBannerInWeb(
        banner: Banner,
        context: Context,
        onOpenWeb: ((Fragment?) -> Unit)
    ) {
        if (banner.refreshUrl) {
            CampusDigitalServices.instance
                .showOneTimeUrl(
                    banner.bannerId,
                    ContentType.BANNER,
                    object : GetSingleUseUrlListener {
                        override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                            onOpenWeb(null)
                        }

                        override fun onGetSingleUrlSuccess(url: String) {
                            onOpenWeb(openBannerWeb(url, banner.bannerUrlType, context))
                        }
                    })
        } else {
            // Without a refresh, triggerUrl is used as is and the callback runs before this method
            // returns.
            onOpenWeb(openBannerWeb(banner.triggerUrl, banner.bannerUrlType, context))
        }
    }
}
