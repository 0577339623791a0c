package net.cyritro.campusdigitalservices

import android.app.AlertDialog
import android.content.Intent
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.presentation.ui.service.WebViewServicesFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.CampusApiStandIn
import standin.Screens
import standin.Screens.awaitScreen
import standin.Screens.click
import standin.Services

@RunWith(RobolectricTestRunner::class)
class ServiceContentTest {
    private val calls = mutableListOf<String>()
    private var shown: Fragment? = null
    private val hostId = R.id.web_view_content_fragment

    private val host = object : ShowServiceContentListener, CloseServiceContentListener {
        override fun showServiceContent(serviceFragment: Fragment) { shown = serviceFragment }
        override fun onFailure(error: ShowServiceError) { calls += "failure:" + error.javaClass.simpleName }
        override fun onTokenExpired() { calls += "tokenExpired" }
        override fun onFinishedRegister() { calls += "finished" }
        override fun onCancelRegister() { calls += "cancel" }
        override fun onCloseServiceContent(fragment: Fragment) { calls += "close" }
    }

    /** A web widget's details as the host gets them, after the widgets list that the tap event reads. */
    private fun widget(key: String): Details {
        Services.widgetsList()
        return (Services.widgetDetail(key) as WidgetDetailsData).details!!
    }

    /** Shows the service's content as the host does with the fragment it is given. */
    private fun show(details: Details): Fragment {
        CampusDigitalServices.instance.showServiceContent(details, host, host)
        Screens.show(shown!!)
        return shown!!
    }

    @Test
    fun entityExternalServiceOpensTheBrowserInstead() {
        Services.start()
        val details = widget("library").copy(urlType = "external")
        CampusDigitalServices.instance.showServiceContent(details, host, host)
        assertNull(shown)
        val intent = shadowOf(Services.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://library.campus.example/", intent.dataString)
    }

    @Test
    fun selfHostedServiceSendsItsTapAndOpensWithTheTokenSentAndInjected() {
        Services.start("third-student-token")
        val container = show(widget("campus"))
        val page = awaitScreen<WebViewServicesFragment>(container, hostId)

        val tap = CampusApiStandIn.received("analytics/event").map { it["body"] as Map<*, *> }.single()
        assertEquals("widget_tap", tap["eventName"])
        assertEquals("target=campus", CampusApiStandIn.received("campus/auth-data").single()["query"])
        val web = shadowOf(page.webView)
        assertEquals("https://virtual.campus.example/login", web.lastLoadedUrl)
        val bearer = web.lastAdditionalHttpHeaders["Authorization"]!!
        web.webViewClient.onPageStarted(page.webView, web.lastLoadedUrl, null)
        assertTrue(web.lastEvaluatedJavascript.startsWith("window.localStorage.setItem('x-security-token', \"ey"))
        assertTrue(bearer.startsWith("Bearer "))

        click(page.requireView().findViewById(R.id.imageNavigationClose))
        assertEquals(listOf("close"), calls)
    }

    @Test
    fun pageGetsOnlyProtectedMediaItsValuesAsStringsAndOneReloadWhenBlank() {
        Services.start("third-student-token")
        val container = show(widget("campus").copy(redirectUrl = "https://virtual.campus.example/?course='maths'"))
        val page = awaitScreen<WebViewServicesFragment>(container, hostId)
        val web = shadowOf(page.webView)
        val granted = mutableListOf<String>()
        web.webChromeClient.onPermissionRequest(Screens.mediaAndCameraRequest(granted))
        assertEquals(listOf(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID), granted)

        val scripts = mutableListOf<String>()
        web.webViewClient.onPageStarted(object : WebView(page.requireContext()) {
            override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) { scripts += script }
        }, web.lastLoadedUrl, null)
        assertEquals("""window.localStorage.setItem('x-redirect-url', "https:\/\/virtual.campus.example\/?course='maths'");""", scripts[0])

        repeat(2) { web.webViewClient.onPageFinished(page.webView, web.lastLoadedUrl) }
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun serviceWithoutAuthOpensItsRedirectUrl() {
        Services.start("third-student-token")
        val container = show(widget("library").copy(method = "link", authUrl = null, auth = null))
        val page = awaitScreen<WebViewServicesFragment>(container, hostId)
        assertEquals("https://library.campus.example/", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun serviceNeedingTermsTheStudentLacksGoesToTheTermsFlow() {
        Services.start()
        val container = show(widget("campus"))
        awaitScreen<TermsConditionContainerFragment>(container, hostId)
        assertEquals(0, CampusApiStandIn.received("campus/auth-data", count = 0).size)
    }

    @Test
    fun deniedWebAuthReachesTheListenerAndTheDialogWhoseButtonCloses() {
        Services.start()
        val details = widget("library")
        CampusDigitalServices.instance.updateToken("expired-token")
        show(details)
        val dialog = Services.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        assertTrue("failure:" + GetWidgetWebAuthDataError.AccessDenied::class.java.simpleName in calls)

        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals("close", calls.last())
    }

    @Test
    fun backOnThePageClosesTheContent() {
        Services.start("third-student-token")
        val container = show(widget("library"))
        awaitScreen<WebViewServicesFragment>(container, hostId)
        container.requireActivity().onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertEquals(listOf("close"), calls)
    }
}
