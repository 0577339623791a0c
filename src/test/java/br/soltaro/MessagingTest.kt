package br.soltaro

import android.app.NotificationManager
import android.os.Bundle
import br.soltaro.custom_notification_service.MessagingService
import br.soltaro.device_storage.DeviceStorage
import com.google.firebase.messaging.RemoteMessage
import org.fenberex.dialmyapp.app.BaseApplication
import org.fenberex.dialmyapp.app.ProcessPushDataWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.DialMyAppStandIn
import standin.Services
import standin.Services.app

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val service = Robolectric.buildService(MessagingService::class.java).create().get()
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val storage = DeviceStorage(app)

    @Before
    fun student() {
        storage.set("@matricula", "2021-04417")
    }

    /** A message as the FCM host delivers it, with [data] as its data. */
    private fun deliver(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    @Test
    fun plainMessageIsKeptInTheHistoryAndShownAndItsTapOpensMainActivity() {
        deliver("title" to "Exam calendar", "body" to "Your exams start on Monday", "redirect" to "calendar",
            "notificationType" to "news", "campaignId" to "c-7")
        val history = JSONObject(storage.get("@notification/2021-04417")!!)
        assertEquals("2021-04417", history.getString("enrollmentCode"))
        val entry = history.getJSONArray("notificationList").getJSONObject(0)
        assertEquals("Exam calendar", entry.getString("title"))
        assertEquals("calendar", entry.getString("link"))
        assertEquals("true", storage.get("@notification/newNotificationWarn/2021-04417"))

        val shown = shadowOf(notifications).allNotifications.first { it.channelId == "Notifications" && it.number == 0 }
        assertEquals("Exam calendar", shadowOf(shown).contentTitle)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("calendar", tap.getStringExtra("redirect"))
        assertEquals("c-7", tap.getStringExtra("campaignId"))

        deliver("title" to "Second", "body" to "kept after the first")
        assertEquals(2, JSONObject(storage.get("@notification/2021-04417")!!).getJSONArray("notificationList").length())
        deliver("body" to "a message without a title")
        deliver("title" to "Fourth", "body" to "kept after it")
        assertEquals(4, JSONObject(storage.get("@notification/2021-04417")!!).getJSONArray("notificationList").length())
    }

    @Test
    fun historyWithoutAStudentKeepsEveryMessage() {
        storage.set("@matricula", null)
        deliver("title" to "Welcome", "body" to "first")
        deliver("title" to "Second", "body" to "kept after the first")
        assertEquals(2, JSONObject(storage.get("@notification/null")!!).getJSONArray("notificationList").length())
    }

    @Test
    fun blankMessageIsIgnored() {
        deliver("title" to " ", "body" to "")
        assertNull(storage.get("@notification/2021-04417"))
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }

    @Test
    fun marketingCloudPushGoesToThatSdk() {
        deliver("_mc" to "campaign-12", "title" to "Enrolment", "alert" to "Enrolment opens today")
        val posted = shadowOf(notifications).allNotifications.map { shadowOf(it).contentText?.toString() }
        assertTrue(posted.contains("Enrolment opens today"))
    }

    @Test
    fun dialMyAppMessageAndNewTokenGoToItsHandler() {
        DialMyAppStandIn.setUp(app)
        deliver("dma_library_data" to "{\"action\":\"forceUpdateProfiles\",\"full\":true}")
        Services.await { DialMyAppStandIn.finishedWork(app, ProcessPushDataWorker::class.java) }
        assertEquals("full=true", DialMyAppStandIn.received("/profiles").single()["query"])
        assertNull(storage.get("@notification/2021-04417"))

        service.onNewToken("fcm-token-3")
        assertEquals("fcm-token-3", (app as BaseApplication).preferences.getString("REGISTRATION_ID", ""))
    }
}
