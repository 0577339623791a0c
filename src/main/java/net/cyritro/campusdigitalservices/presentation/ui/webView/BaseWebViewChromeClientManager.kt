/*
 * Grants the protected media resource whenever a permission request includes it, and hands any
 * other request to the platform default.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import android.webkit.PermissionRequest
import android.webkit.WebChromeClient

class BaseWebViewChromeClientManager: WebChromeClient() {

    override fun onPermissionRequest(request: PermissionRequest?) {
        val requestedResources = request?.resources
        for (i in requestedResources!!.indices) {
            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == requestedResources[i]) {
                // Only the protected media id is granted, even if other resources were requested
                // too.
                request!!.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                return
            }
        }
        super.onPermissionRequest(request)
    }
}
