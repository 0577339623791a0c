/*
 * Single-method callback that receives a Fragment when going back from a web view.
 */
package net.cyritro.campusdigitalservices.templateinit

import androidx.fragment.app.Fragment

interface NavigationBackFromWebView {
    fun backFromWebView(fragment: Fragment)
}
