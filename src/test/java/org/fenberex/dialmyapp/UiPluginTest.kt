package org.fenberex.dialmyapp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.telephony.SmsManager
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.orhanobut.hawk.Hawk
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.ExposedJsApi
import org.fenberex.dialmyapp.activities.MapsActivity
import org.fenberex.dialmyapp.activities.NotificationActivity
import org.fenberex.dialmyapp.activities.PopupActivity
import org.fenberex.dialmyapp.activities.ViewChatActivity
import org.fenberex.dialmyapp.activities.ViewProfileActivity
import org.fenberex.dialmyapp.app.AppAwareActivity
import org.fenberex.dialmyapp.app.BaseApplication
import org.fenberex.dialmyapp.company.CompanyProfileManager
import org.fenberex.dialmyapp.configuration.ConfigurationDefault
import org.fenberex.dialmyapp.webview.SimpleWebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowToast
import resources.ResourceIds
import standin.DialMyAppStandIn
import standin.Services.await

/** UiPlugin as the SDK's pages call it: through Cordova's bridge in the SDK's Cordova activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UiPluginTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var activity: AppAwareActivity
    private lateinit var page: WebView
    private lateinit var bridge: ExposedJsApi
    private var secret = 0
    private var calls = 0
    private val answers = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        DialMyAppStandIn.setUp(app)
        app.get(CompanyProfileManager::class.java).checkProfiles(null, false)
        activity = Robolectric.buildActivity(AppAwareActivity::class.java).setup().get()
        val appView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(activity) as CordovaWebView
        appView.stopLoading() // ends Cordova's page-load timer, as a loaded page does
        page = appView.view as WebView
        bridge = shadowOf(page).getJavascriptInterface("_cordovaNative") as ExposedJsApi
        val prompt = JsPromptResult { }
        shadowOf(page).webChromeClient.onJsPrompt(page, "https://localhost/index.html", "", "gap_init:0", prompt)
        secret = prompt.stringResult.toInt()
    }

    /** Calls [action] as the page's script does; gives the call's callback id. */
    private fun call(action: String, vararg args: Any?): String {
        val id = "UiPlugin${++calls}"
        collect(bridge.exec(secret, "UiPlugin", action, id, JSONArray(args.toList()).toString()))
        return id
    }

    /** The answer to call [id] so far: S (success) or F, keepCallback, status, then its payload. */
    private fun answer(id: String): String? {
        shadowOf(Looper.getMainLooper()).idle()
        collect(bridge.retrieveJsMessages(secret, false))
        return answers[id]
    }

    private fun collect(messages: String?) {
        var rest = messages ?: ""
        while (rest.isNotEmpty()) {
            val start = rest.indexOf(' ') + 1
            val message = rest.substring(start, start + rest.substring(0, start - 1).toInt())
            rest = rest.substring(start + message.length)
            val (status, id, payload) = message.split(" ", limit = 3) + ""
            answers[id] = "$status $payload".trim()
        }
    }

    private fun started() = shadowOf(app).nextStartedActivity
    private fun text(activity: android.app.Activity) =
        (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text.toString()

    @Test
    fun pageCallsActOnTheActivityAndAnswer() {
        val progress = activity.findViewById<View>(ResourceIds.progress1)
        assertEquals(View.INVISIBLE, page.visibility)
        assertNull(answer(call("deviceReady")))
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, page.visibility)

        call("makeToast", "Saved", false)
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        call("setWindowTitle", "Library")
        assertEquals("Library", activity.supportActionBar!!.title)
        assertEquals("S01 {\"packageName\":\"${app.packageName}\"}", answer(call("getPackageName")))
        assertEquals("S01 strue", answer(call("checkPackageInstalled", JSONObject().put("package", app.packageName))))
        assertEquals("S01 sfalse", answer(call("checkPackageInstalled", JSONObject().put("package", "no.such.app"))))
        Hawk.init(app).build()
        Hawk.put("enrollment", "2023001")
        assertEquals("S01 {\"enrollment\":\"2023001\"}", answer(call("getHawkPreference", "enrollment")))
        assertEquals("F07 sInvalid action", answer(call("flyAway")))

        call("openWebView", "https://localhost/help.html")
        started().let { assertEquals(SimpleWebViewActivity::class.java.name, it.component!!.className); assertEquals("https://localhost/help.html", it.getStringExtra("url")) }
        assertTrue(answer(call("openWebView"))!!.startsWith("F08"))
    }

    @Test
    fun profilesChatsAndNotificationsOpenTheirScreens() {
        call("openProfile", "library", false, true, 0, "*")
        val known = call("openProfile", "library", false, true, 0, "*")
        val profile = Robolectric.buildActivity(ViewProfileActivity::class.java, started()).setup().get()
        assertEquals("S01 n1", await { answer(known) })
        assertEquals("Library\n+552130000002\n*", text(profile))
        val unknown = call("openProfile", "no-such-company")
        Robolectric.buildActivity(ViewProfileActivity::class.java, started()).setup()
        assertEquals("F09 n2", await { answer(unknown) })

        call("openChat", "library")
        assertEquals("Library", text(Robolectric.buildActivity(ViewChatActivity::class.java, started()).setup().get()))
        call("openNotification", JSONObject().put("title", "Library").put("text", "Closes at 18:00"))
        assertEquals("Library\nCloses at 18:00", text(Robolectric.buildActivity(PopupActivity::class.java, started()).setup().get()))
    }

    @Test
    fun linksOpenInTheBrowserTheirScreenThePageOrTheLinkHandler() {
        call("openLink", "https://campus.example/news", true)
        assertEquals(Uri.parse("https://campus.example/news"), started().data)

        call("openLink", "https://localhost/hours.html", false, "library", true)
        val notification = started()
        assertEquals("library", notification.getStringExtra("title"))
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, notification).setup().get()
        val icon = (screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        await { icon.drawable }
        assertEquals(1, DialMyAppStandIn.received("/icons/library.png").size)

        call("openLink", "https://localhost/library.html", false, "library", false)
        assertEquals("library", activity.supportActionBar!!.title)
        assertEquals("https://localhost/library.html", shadowOf(page).lastLoadedUrl)

        val handled = mutableListOf<Uri>()
        (app.configuration as ConfigurationDefault).setLinkHandler { handled += it }
        call("openLink", "https://campus.example/app", false, "", false, true)
        assertEquals(listOf(Uri.parse("https://campus.example/app")), handled)
        assertNull(started())
    }

    @Test
    fun startActivitySharesOrPicksAPlaceOnTheMap() {
        val share = call("startActivity", JSONObject().put("action", Intent.ACTION_SEND).put("type", "text/plain")
            .put("extras", JSONObject().put(Intent.EXTRA_TEXT, "Room 12")))
        assertEquals("Room 12", started().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("S01", answer(share)!!.take(3))

        val pick = call("startActivity", JSONObject().put("class", MapsActivity::class.java.name)
            .put("extras", JSONObject().put("latitude", "-22.9").put("longitude", "-43.2")))
        val map = Robolectric.buildActivity(MapsActivity::class.java, started()).setup().get()
        val fields = map.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (fields.getChildAt(1) as TextView).text = "-43.25"
        (fields.getChildAt(2) as Button).performClick()
        assertEquals("S01 {\"latitude\":-22.9,\"longitude\":-43.25}", answer(pick))
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver.javaClass.simpleName == "UIPluginBroadcastReceiver" })
    }

    @Test
    fun sendSmsAsksForThePermissionFirst() {
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        val sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1))
        call("sendSms", JSONObject().put("body", "Is the library open?").put("to", "+552130000002").put("locale", "pt"))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.SEND_SMS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(sms.lastSentMultipartTextMessageParams)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        call("sendSms", JSONObject().put("body", "Is the library open?").put("to", "+552130000002").put("locale", "pt"))
        assertEquals("+552130000002", sms.lastSentMultipartTextMessageParams.destinationAddress)
        assertEquals(listOf("Is the library open?"), sms.lastSentMultipartTextMessageParams.parts)
    }
}
