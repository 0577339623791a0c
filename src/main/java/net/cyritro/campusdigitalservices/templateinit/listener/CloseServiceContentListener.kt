/*
 * Callback given the Fragment whose service content should close.
 */
package net.cyritro.campusdigitalservices.templateinit.listener

import androidx.fragment.app.Fragment

interface CloseServiceContentListener {
    fun onCloseServiceContent(fragment: Fragment)
}
