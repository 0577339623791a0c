/*
 * Connects page requests to the app: protected-media permission requests are granted, and
 * file-input clicks are handed to a FileChooserHelper, which answers the WebView callback later.
 */
package webview

import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class AppWebChromeClient(private val fileChooserHelper: FileChooserHelper) : WebChromeClient()  {

    override fun onPermissionRequest(request: PermissionRequest?) {
        var perms = request?.resources
        for (i in perms!!.indices) {
            if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID == perms[i]) {
                // Only the protected media resource is granted, even when others are requested
                // with it; for example, [VIDEO_CAPTURE, PROTECTED_MEDIA_ID] grants just the
                // latter.
                request!!.grant(arrayOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID))
                return
            }
        }
        super.onPermissionRequest(request)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        fileChooserHelper.showFileChooser(filePathCallback, fileChooserParams)
        // Returning true tells WebView the app now owns filePathCallback and will answer it.
        return true
    }

}
