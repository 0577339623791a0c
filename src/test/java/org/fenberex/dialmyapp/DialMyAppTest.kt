package org.fenberex.dialmyapp

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import br.estacio.estaciomobile.R
import org.fenberex.dialmyapp.activities.PopupActivity
import org.fenberex.dialmyapp.app.BaseApplication
import org.fenberex.dialmyapp.app.ProcessPushDataWorker
import org.fenberex.dialmyapp.app.ReportingSubsystemWithQueue
import org.fenberex.dialmyapp.app.SharedExecutor
import org.fenberex.dialmyapp.app.StartActivityWorker
import org.fenberex.dialmyapp.app.Subsystem
import org.fenberex.dialmyapp.company.CompanyProfileManager
import org.fenberex.dialmyapp.configuration.ConfigurationDefault
import org.fenberex.dialmyapp.messages.GCMManager
import org.fenberex.dialmyapp.messages.fcm.FcmHandler
import org.fenberex.dialmyapp.services.SubsystemFinishedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.DialMyAppStandIn
import standin.Services.await
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DialMyAppTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val executor get() = app.get(SharedExecutor::class.java)

    /** What the SDK posts on its event bus. */
    class Events {
        val all = mutableListOf<Any>()
        @Subscribe fun on(event: SubsystemFinishedEvent) { synchronized(all) { all += event.name } }
    }
    private val events = Events()

    @Before
    fun setUp() {
        DialMyAppStandIn.setUp(app)
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(events)

    private fun push(data: String) = FcmHandler.onNewMessageReceived(app, data)

    /** Waits until WorkManager has run every [worker] it was given and the SDK's executor is idle. */
    private fun awaitWork(worker: Class<*>) {
        await { DialMyAppStandIn.finishedWork(app, worker) }
        executor.awaitTasks()
    }

    private fun updates(kind: String) = await { DialMyAppStandIn.records<Map<String, Map<String, Any?>>>()["updates"]!![kind]?.get(app.dmaDeviceId) as Map<*, *>? }

    @Test
    fun startCreatesTheSubsystemsRegistersTheirReceiversAndRecordsTheFirstLaunchOnce() {
        assertEquals(listOf("SharedExecutor", "MessageManager", "GCMManager", "DeliveryPhoneNumberManager", "CompanyProfileManager",
            "BloomerManager", "WellknownManager", "UserDataManager", "ConfigurationDataManager", "IconManager", "PhoneManager"), app.subsystemsByName.keys.toList())
        assertTrue(app.configuration is ConfigurationDefault)
        val firstLaunch = app.preferences.getLong(BaseApplication.FIRST_LAUNCH_TIME, 0)
        assertTrue(firstLaunch > 0 && !app.get(Subsystem::class.java).isFirstLaunch)

        // A connectivity change makes every reporting subsystem try to report.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.dmaDeviceId, updates("userdata")["deviceId"])
        assertEquals(false, updates("appconfig")["canRegisterPush"])
        assertEquals(listOf("campus-support", "library"), updates("wellknown")["profiles"])
        assertEquals(emptyList<String>(), updates("bloomer")["profiles"])

        Thread.sleep(5)
        app.onCreate()
        assertEquals(firstLaunch, app.preferences.getLong(BaseApplication.FIRST_LAUNCH_TIME, 0))
    }

    @Test
    fun sharedExecutorRunsItsWorkAndAwaitsRunningTasks() {
        val ran = mutableListOf<String>()
        executor.execute2 { Thread.sleep(200); synchronized(ran) { ran += "execute2" } }
        executor.schedule({ synchronized(ran) { ran += "schedule" } }, 100, TimeUnit.MILLISECONDS)
        executor.awaitTasks()
        assertEquals(listOf("schedule", "execute2"), ran)

        executor.runOnUiThread { ran += "ui" }
        executor.runOnUiThreadDelayed({ ran += "ui later" }, 2, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("ui", ran.last())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("ui later", ran.last())
        assertEquals(0, executor.activeTasks.get())
    }

    @Test
    fun queuedReportsLeaveTheQueueOnlyOnceSent() {
        val reports = ReportingSubsystemWithQueue(app, "Reports", "/reports")
        reports.enqueue("call at 10:02")
        reports.enqueue("@239@/reports/calls\ncall at 10:05")
        await { reports.queue.get() == null }
        executor.awaitTasks()
        val kept = DialMyAppStandIn.records<List<Map<String, Any?>>>()["reports"]!!
        assertEquals(listOf(mapOf("device" to app.dmaDeviceId, "queue" to null, "body" to "call at 10:02"),
            mapOf("device" to app.dmaDeviceId, "queue" to "calls", "body" to "call at 10:05")), kept)

        reports.enqueue("@239@/nowhere\ncall at 10:09")
        DialMyAppStandIn.received("/nowhere")
        executor.awaitTasks()
        assertEquals("@239@/nowhere\ncall at 10:09", reports.queue.get())
        assertEquals(listOf("Reports", "Reports", "Reports"), events.all)
    }

    @Test
    fun pushedMessagesGoToTheServiceTheyNameOrAreDropped() {
        fun shown() = generateSequence { shadowOf(app).nextStartedActivity }
            .map { assertEquals(PopupActivity::class.java.name, it.component!!.className); JSONObject(it.getStringExtra("message")!!).getString("text") }.toSet()
        push(JSONObject().put("dma_library_data", JSONObject().put("message", JSONObject().put("text", "Room 204 is free"))).toString())
        executor.awaitTasks()
        assertEquals(setOf("Room 204 is free"), shown())

        app.get(GCMManager::class.java).dispatchMessages(JSONArray()
            .put(JSONObject().put("text", "Your call is next"))
            .put(JSONObject().put("service", "NoSuchManager").put("text", "lost"))
            .put("not a message")
            .put(JSONObject().put("service", "MessageManager").put("text", "Library closes at 18:00")))
        executor.awaitTasks()
        assertEquals(setOf("Your call is next", "Library closes at 18:00"), shown())
    }

    @Test
    fun profilePushesFetchTheNamedOrAllProfiles() {
        val profiles = app.get(CompanyProfileManager::class.java).profiles
        push("{dma_library_data={\"action\":\"forceUpdateProfiles\",\"profiles\":[\"library\"]}, google.message_id=1}")
        awaitWork(ProcessPushDataWorker::class.java)
        assertEquals(setOf("library"), profiles.all.keys)
        assertFalse(JSONObject(profiles.getString("library", "")!!).has("details"))

        push("{\"dma_library_data\":{\"action\":\"forceUpdateProfiles\",\"full\":true}}")
        awaitWork(ProcessPushDataWorker::class.java)
        assertEquals(setOf("campus-support", "library"), profiles.all.keys)
        assertTrue(JSONObject(profiles.getString("campus-support", "")!!).has("details"))

        push("{\"dma_library_data\":{\"action\":\"forceUpdateProfiles\",\"profiles\":\"\"}}")
        awaitWork(ProcessPushDataWorker::class.java)
        assertEquals(listOf("names=library", "full=true"), DialMyAppStandIn.received("/profiles").map { it["query"] })

        push("{\"google.message_id\":\"2\",\"title\":\"Not for the SDK\"}")
        var subscribed = false
        FcmHandler.onTokenReceived(app, "fcm-token-1", null, object : FcmHandler.OnSubscribePushesListener {
            override fun onError() {}
            override fun onSuccess() { subscribed = true }
        })
        assertTrue(subscribed)
        assertEquals("fcm-token-1", app.preferences.getString("REGISTRATION_ID", ""))
    }

    @Test
    fun updatePushesSendEachManagersData() {
        for (action in listOf("userDataSendUpdateAction", "wellKnownSendUpdateAction", "bloomerSendUpdateAction", "appConfigUpdateAction"))
            push("{dma_library_data={\"action\":\"$action\"}}")
        awaitWork(ProcessPushDataWorker::class.java)
        assertEquals(app.packageName, updates("userdata")["package"])
        assertEquals(listOf("campus-support", "library"), updates("wellknown")["profiles"])
        assertEquals(emptyList<String>(), updates("bloomer")["profiles"])
        assertEquals(true, updates("appconfig")["shouldCreateShortcut"])

        // Sent data is not sent again on a connectivity change, only when a push forces it.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        executor.awaitTasks()
        push("{dma_library_data={\"action\":\"userDataSendUpdateAction\"}}")
        awaitWork(ProcessPushDataWorker::class.java)
        assertEquals(2, DialMyAppStandIn.received("/updates/userdata").size)
        assertEquals(1, DialMyAppStandIn.received("/updates/wellknown").size)
    }

    @Test
    fun startActivityPushStartsItOnceItComesUpOrElseTwice() {
        val popup = Intent(app, PopupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("message", "{\"title\":\"Call\"}")
        fun started() = shadowOf(app).nextStartedActivity

        push(JSONObject().put("dma_library_data", JSONObject().put("activity", popup.toUri(Intent.URI_INTENT_SCHEME))).toString())
        awaitWork(StartActivityWorker::class.java)
        assertEquals(PopupActivity::class.java.name, started().component!!.className)
        assertNull(started())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800))
        assertEquals(PopupActivity::class.java.name, started().component!!.className)

        push(JSONObject().put("dma_library_data", JSONObject().put("activity", popup.toUri(Intent.URI_INTENT_SCHEME))).toString())
        Robolectric.buildActivity(PopupActivity::class.java, await { started() }).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(started())
    }

    @Test
    fun defaultConfigurationGivesItsFlagsFilesAndPredefinedProfiles() {
        val configuration = ConfigurationDefault()
        assertTrue(configuration.shouldCreateAccount() && configuration.shouldCreateContacts() && configuration.shouldCreateShortcut())
        assertFalse(configuration.canRegisterPush() || configuration.allowContactPermission() || configuration.shouldShowHuaweiDialog())
        assertEquals(R.drawable.dma_ic_launcher_lucy, configuration.getDefaultDrawableId(app))
        assertEquals(app.packageName, configuration.getUserAgentStringPrefix(app))
        val dir = File(configuration.getFilesDir(app))
        assertTrue(dir.isDirectory && dir.name == "DialMyApp" && dir.parentFile == app.filesDir)
        assertEquals("campus-support", JSONObject(configuration.getPredefinedJsonContent(app))
            .getJSONArray("profiles").getJSONObject(0).getString("name"))
    }
}
