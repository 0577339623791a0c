package org.fenberex.dialmyapp

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import androidx.work.WorkManager
import calls.ContactInfo
import calls.FinishCallReceiver
import calls.PhoneNumber
import events.CallEvent
import org.fenberex.dialmyapp.activities.IncomingCallActivity
import org.fenberex.dialmyapp.activities.LoadProfileActivity
import org.fenberex.dialmyapp.activities.ViewProfileActivity
import org.fenberex.dialmyapp.app.BaseApplication
import org.fenberex.dialmyapp.company.CompanyProfileManager
import org.fenberex.dialmyapp.phone.PhoneManager
import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider
import org.fenberex.dialmyapp.util.AutoStartHelper
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper
import org.fenberex.dialmyapp.util.XiaomiUtils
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import standin.DialMyAppStandIn
import java.time.Duration

/** The SDK's call receivers as PhoneManager registers them, the contact data, and the device helpers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [CallsTest.CallController::class])
class CallsTest {
    /** Counts the calls that the SDK ends (the device's telecom service is not on the JVM). */
    @Implements(TelecomManager::class)
    class CallController {
        @Implementation
        fun endCall(): Boolean = true.also { ended++ }

        companion object {
            var ended = 0
        }
    }

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val events = mutableListOf<CallEvent>()
    @Subscribe fun on(event: CallEvent) { events += event }

    @Before
    fun setUp() {
        DialMyAppStandIn.setUp(app)
        CallController.ended = 0
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun phoneState(state: String, number: String) = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)

    private fun ring(number: String): Intent? {
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, number))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun ringingCallShowsTheCallersProfileOverOtherAppsOrEndsItAsSet() {
        val library = JSONObject().put("name", "library").put("title", "Library").put("phone", "+552130000002").put("url", "https://localhost/library")
        val barred = JSONObject().put("name", "barred").put("phone", "+552130000009").put("hangup_call", true)
        app.get(CompanyProfileManager::class.java).applyProfiles(JSONArray().put(library).put(barred), false, false, false)
        assertNull(ring("+552130000002"))

        ShadowSettings.setCanDrawOverlays(true)
        val shown = ring("+552130000002")!!
        assertEquals(IncomingCallActivity::class.java.name, shown.component!!.className)
        assertEquals("https://localhost/library", shown.getStringExtra("url"))
        assertEquals(library.toString(), shown.getStringExtra("profile json"))
        assertEquals(0, CallController.ended)
        val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, shown).setup().get()
        assertTrue(shadowOf(screen.window.decorView).innerText().contains("Library\n+552130000002"))

        assertEquals("**21#", ring("**21#")!!.getStringExtra("contact_point"))
        ring("+552130000009")
        assertEquals(2, CallController.ended)

        app.preferences.putBoolean("dma_do_not_use_incoming_receiver", true)
        assertNull(ring("+552130000002"))
    }

    @Test
    fun endedCallGetsItsDurationFromTheOffHookTimeAndWakesTheSdk() {
        val receiver = FinishCallReceiver(app.get(PhoneManager::class.java))
        val kept = app.getSharedPreferences("AbstractCallReceiverPreferences", Context.MODE_PRIVATE)
        receiver.onReceive(null, null, phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "+552130000002"))
        assertTrue(kept.getLong("dma_lastOffHookKey", 0) > 0)
        Thread.sleep(50)
        val ended = phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+552130000002")
        receiver.onReceive(null, null, ended)
        assertTrue(ended.getLongExtra("duration", 0) in 50..5000)
        assertEquals(0, kept.getLong("dma_lastOffHookKey", -1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.single().isFinished && events.single().callNumber == "+552130000002")

        // A ringing call's first idle is skipped; without an off-hook time the call counts as missed.
        receiver.onReceive(null, null, phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+552130000003"))
        receiver.onReceive(null, null, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+552130000003"))
        receiver.onReceive(null, null, phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+552130000004"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("+552130000002", "+552130000004"), events.map { it.callNumber })
        assertTrue(events.last().isMissed)
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("StartProfileIfCallInProgress").get().isEmpty())
    }

    @Test
    fun contactJsonLeavesPrivatePartsOutUnlessAllowed() {
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number("+5521999990000")
        shadowOf(AccountManager.get(app)).addAccount(Account("ana@campus.example", "com.google"))
        val contact = ContactInfo(app.get(PhoneManager::class.java))
        assertEquals("{}", contact.toJson(true, app).toString())

        RequestSendPrivateInfoHelper.setSendPrivateInfoValue(app, true)
        assertTrue(RequestSendPrivateInfoHelper.isSendPrivateInfoApproved(app))
        val phones = "\"phones\":[{\"phone\":\"+5521999990000\",\"type\":\"line1\"}]"
        assertEquals("{\"emails\":[],$phones}", contact.toJson(false, app).toString())
        assertEquals("{\"name\":\"ana@campus.example\",\"emails\":[{\"email\":\"ana@campus.example\",\"type\":\"com.google\"}],$phones}",
            contact.toJson(true, app).toString())
        assertEquals("{\"phone\":\"+5521\",\"type\":\"work\",\"signature\":\"s1\",\"source\":\"sim\"}",
            PhoneNumber("+5521", "work", "s1", "sim").toJson().toString())
    }

    @Test
    fun helpersTheAppCallsAnswerForThisDevice() {
        assertEquals("", DmaVerificationBySmsProvider.getVerifiedNumber(app))
        app.preferences.putString(DmaVerificationBySmsProvider.VERIFIED_NUMBER, "+5521999990000")
        assertEquals("+5521999990000", DmaVerificationBySmsProvider.getVerifiedNumber(app))

        assertNull(XiaomiUtils.newInstance(app))
        AutoStartHelper.simpleRequestAutoStart(app, true, true)
        assertFalse(AutoStartHelper.isAutoStartDetected(app) || AutoStartHelper.hasEverRequested(app))
        assertNull(shadowOf(app).nextStartedActivity)

        ShadowBuild.setManufacturer("Xiaomi")
        XiaomiUtils.newInstance(app)!!.queryXiaomiOtherPermissions(app, true)
        assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(app).nextStartedActivity.action)
        assertTrue(XiaomiUtils.hasEverRequestedManually(app))
        XiaomiUtils.clearHasEverRequestedManually(app)
        assertFalse(XiaomiUtils.hasEverRequestedManually(app))
        assertTrue(AutoStartHelper.isAutoStartDetected(app))
        AutoStartHelper.simpleRequestAutoStart(app, true, true)
        assertEquals("com.miui.securitycenter", shadowOf(app).nextStartedActivity.component!!.packageName)
        assertTrue(AutoStartHelper.hasEverRequested(app))
        AutoStartHelper.clearHasEverRequested(app)
        assertFalse(AutoStartHelper.hasEverRequested(app))

        Robolectric.buildActivity(LoadProfileActivity::class.java, Intent(app, LoadProfileActivity::class.java).putExtra("profile", "library")).setup()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(ViewProfileActivity::class.java.name, it.component!!.className)
            assertEquals("library", it.getStringExtra("profile"))
        }
    }
}
