/*
 * Base for web fragments that sets the status bar to the services background color every time the
 * fragment resumes.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import webview.WebFragment

open class BaseWebViewFragment : WebFragment() {
    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(resources.getColor(R.color.services_background_color, null), true)
    }
}
