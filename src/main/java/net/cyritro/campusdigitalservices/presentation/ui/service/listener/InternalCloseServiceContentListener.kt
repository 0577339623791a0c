/*
 * Callback for closing a service's content, given the fragment that shows it.
 */
package net.cyritro.campusdigitalservices.presentation.ui.service.listener

import androidx.fragment.app.Fragment

interface InternalCloseServiceContentListener {
    fun closeServiceContent(fragment: Fragment)
}
