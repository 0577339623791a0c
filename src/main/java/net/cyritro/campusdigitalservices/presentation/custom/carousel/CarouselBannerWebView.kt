/*
 * Web view fragment for a banner URL, which it reads from navigation safe args and otherwise from
 * the bundle that newInstance builds.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
import webview.WebViewFragment

class CarouselBannerWebView : WebViewFragment() {

    companion object {
        private const val URL_KEY = "url_key"

        fun newInstance(url: String): CarouselBannerWebView {
            return CarouselBannerWebView().apply {
                arguments = Bundle().apply {
                    putString(URL_KEY, url)
                }
            }
        }
    }

    private val safeArgs: CarouselBannerWebViewArgs by navArgs()

    private var mUrl = ""

    private fun setUrl() {
        // Reading safe args can throw when the arguments don't match the generated args class, as
        // with newInstance. A failure or a null value falls back to URL_KEY and then to an empty
        // string.
        mUrl = try {
            safeArgs.urlKey
        } catch (e: Exception) {
            // Ignored
            null
        }
            ?: (arguments?.getString(URL_KEY, "") ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUrl()
        // The URL and back handler reach the base fragment before super.onCreate runs, so they are
        // in place during its creation.
        super.newInstance(
            url = mUrl,
            navigationBackFromWebView = BannerListenerEventBus.getNavigationBackFromWebView()
        )
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(
            resources.getColor(R.color.services_background_color, null),
            true
        )
    }
}
