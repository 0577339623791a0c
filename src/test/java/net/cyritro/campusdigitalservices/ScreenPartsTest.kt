package net.cyritro.campusdigitalservices

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList
import net.cyritro.campusdigitalservices.presentation.custom.dialog.CustomDialog
import net.cyritro.campusdigitalservices.presentation.ui.webView.BaseWebViewChromeClientManager
import net.cyritro.campusdigitalservices.presentation.ui.webView.BaseWebViewClientManager
import net.cyritro.campusdigitalservices.presentation.ui.webView.WebViewLoadUrl
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Screens
import webview.UrlHandler
import webview.UrlHandler.handleDownload
import webview.UrlHandler.handleUrl

/** The views, dialogs and helpers that the campus screens are built from. */
@RunWith(RobolectricTestRunner::class)
class ScreenPartsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun checkBoxListEnablesOnRequiredBoxesAndReportsAcceptedAndDeclinedTerms() {
        val list = TermsConditionsCheckBoxList(activity)
        val calls = mutableListOf<Any>()
        list.setStatusButtonListener(object : TermsConditionsCheckBoxList.StatusButtonListener {
            override fun setStatusButton(needEnabledButton: Boolean) { calls += needEnabledButton }
        })
        list.setCheckBoxSelectedAllListener(object : TermsConditionsCheckBoxList.CheckBoxSelectedAllListener {
            override fun onAllSelected() { calls += "all" }
            override fun onDeselected() { calls += "deselected" }
        })
        list.addCheckBox(listOf(Checkbox(true, "Terms", "terms", "allowed"), Checkbox(false, "Offers", "offers", "comercial"),
            Checkbox(false, "News", "news", "allowed")), {}, {})
        assertEquals(3, list.childCount)
        val boxes = list.checkBoxList.map { it.checkBox }

        boxes[0].performClick()
        assertEquals(listOf(TermsOfService("terms", 1, true, "allowed"), TermsOfService("offers", 1, false, "comercial")),
            list.getAllTermsOfServiceChecked())
        boxes[1].performClick()
        boxes[2].performClick()
        boxes[0].performClick()
        assertEquals(listOf<Any>(true, true, "all", true, "deselected", false), calls)

        list.selectAll()
        assertEquals(listOf(true, true, true), list.getAllTermsOfServiceChecked().map { it.status })
        list.deselectAll()
        assertEquals(false, calls.last())
    }

    @Test
    fun dialogShowsItsTextsIconAndOnlyTheButtonsItHas() {
        val accepted = mutableListOf<View>()
        val dialog = CustomDialog(activity)
        dialog.build("Saved", "Your data was saved", "OK") { accepted += it }.setIconResId(android.R.drawable.ic_dialog_info)
            .canceledOnTouchOutside(true).showDialog()

        assertEquals("Saved", dialog.binding.tvTitleDialog.text.toString())
        assertEquals("Your data was saved", dialog.binding.tvMessage.text.toString())
        val icon = dialog.findViewById<ImageView>(R.id.iv_icon)
        assertTrue(icon.visibility == View.VISIBLE && icon.drawable != null)
        assertEquals(View.GONE, dialog.binding.btnCancel.visibility)
        assertTrue(shadowOf(dialog).isCancelableOnTouchOutside)

        dialog.binding.btnAccept.performClick()
        assertEquals(1, accepted.size)
        assertFalse(dialog.isShowing)

        // Shown again without a title or icon, then with both.
        dialog.build(null, "Saving failed").hideIcon().showDialog()
        assertEquals(View.GONE, dialog.binding.contentTitleDialog.visibility)
        assertEquals(View.GONE, icon.visibility)
        dialog.build("Saved", "Your data was saved").setIconDrawable(ColorDrawable(Color.GREEN)).showDialog()
        assertEquals(View.VISIBLE, dialog.binding.contentTitleDialog.visibility)
        assertEquals(View.VISIBLE, icon.visibility)
    }

    @Test
    fun mainColourIsKeptOnlyWhereItReadsOnWhite() {
        val fallback = ContextCompat.getColor(activity, R.color.credentialTextMainColor)
        assertEquals(Color.WHITE, Utils.getCustomColorForMainColorInBackground(activity, Color.parseColor("#0A5C36")))
        assertEquals(fallback, Utils.getCustomColorForMainColorInBackground(activity, Color.parseColor("#999999")))
    }

    @Test
    fun urlHandlerLoadsWebPagesAndHandsOtherLinksToTheirApps() {
        val web = WebView(activity)
        val started = { shadowOf(activity).nextStartedActivity }

        web.handleUrl("https://campus.example/page", mapOf("Authorization" to "Bearer t"))
        assertEquals("https://campus.example/page", shadowOf(web).lastLoadedUrl)
        assertEquals(mapOf("Authorization" to "Bearer t"), shadowOf(web).lastAdditionalHttpHeaders)

        web.handleUrl("tel:+34600000000", null)
        assertEquals("tel:+34600000000", started().dataString)
        assertTrue(UrlHandler.shouldOverrideWebUrl(web, "mailto:help@campus.example"))
        assertEquals(Intent.ACTION_VIEW, started().action)

        web.handleUrl("intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fcampus.example%2Fapp;end", null)
        assertEquals("https://campus.example/app", shadowOf(web).lastLoadedUrl)
        assertFalse(UrlHandler.shouldOverrideWebUrl(web, "https://campus.example/next"))

        assertTrue(web.handleDownload("application/pdf", null, "https://campus.example/rules.pdf"))
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fcampus.example%2Frules.pdf", shadowOf(web).lastLoadedUrl)
        assertTrue(web.handleDownload("text/csv", "attachment; filename=marks.csv", "https://campus.example/marks.csv"))
        assertNotNull(started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))
        assertFalse(web.handleDownload("text/html", null, "https://campus.example/"))
    }

    @Test
    fun campusWebClientsOpenOnlyPdfPathsAsPdfGrantOnlyProtectedMediaAndReloadABlankPageOnce() {
        val web = WebView(activity)
        with(WebViewLoadUrl) { web.loadUrlWithCheck("https://campus.example/pdf-guides/index.html") }
        assertEquals("https://campus.example/pdf-guides/index.html", shadowOf(web).lastLoadedUrl)

        val granted = mutableListOf<String>()
        BaseWebViewChromeClientManager().onPermissionRequest(Screens.mediaAndCameraRequest(granted))
        assertEquals(listOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID), granted)

        val client = BaseWebViewClientManager()
        repeat(2) { client.onPageFinished(web, "about:blank") }
        assertEquals(1, shadowOf(web).reloadInvocations)
    }
}
