package br.soltaro

import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.provider.Settings
import br.soltaro.check_chrome_version.RNCheckChromeVersion
import br.soltaro.device_storage.DeviceStorage
import br.soltaro.dial_my_app.DialMyAppModule
import br.soltaro.notification_badge_count.NotificationBadgeCount
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import org.fenberex.dialmyapp.app.BaseApplication
import org.fenberex.dialmyapp.app.ProcessPushDataWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings
import standin.DialMyAppStandIn
import standin.ReactNative
import standin.Services.app

@RunWith(RobolectricTestRunner::class)
class AppModulesTest {

    /** The app's React instance, whose modules JavaScript calls. */
    private fun modules(): CatalystInstance = ReactNative.start().second.catalystInstance

    /** What a module answers through a callback. */
    private fun answer(call: (com.facebook.react.bridge.Callback) -> Unit): Any? {
        var result: Any? = "no answer"
        call { args -> result = args.single() }
        return result
    }

    /** What a module resolves a promise with. */
    private fun resolved(call: (PromiseImpl) -> Unit): Any? {
        var result: Any? = "no answer"
        call(PromiseImpl({ args -> result = args.single() }, { args -> result = AssertionError("rejected: ${args.toList()}") }))
        return result
    }

    private fun chrome(version: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply { packageName = "com.android.chrome"; versionName = version })

    @Test
    fun chromeCheckFollowsTheInstalledVersion() {
        val module = modules().getNativeModule("RNCheckChromeVersion") as RNCheckChromeVersion
        fun greaterThan65() = (answer { module.isChromeInstalledAndVersionGreaterThan65(it) } as ReadableMap).getBoolean("isChromeGreaterThan65")
        assertFalse(greaterThan65())
        chrome("65.0.3325.109")
        assertFalse(greaterThan65())
        chrome("66.0.3359.158")
        assertTrue(greaterThan65())
    }

    @Test
    fun badgeCountCountsPostsOnlyWhenAllowedAndZeroClears() {
        val module = modules().getNativeModule("NotificationBadgeCount") as NotificationBadgeCount
        val notifications = app.getSystemService(NotificationManager::class.java)
        assertEquals(0, resolved { NotificationBadgeCount.getActiveNotifications(it) })

        module.setNotificationBadgeCount(3)
        assertEquals(3, shadowOf(notifications).allNotifications.single().number)
        assertEquals(1, resolved { NotificationBadgeCount.getActiveNotifications(it) })
        module.setNotificationBadgeCount(0)
        assertEquals(0, notifications.activeNotifications.size)

        val storage = DeviceStorage(app)
        assertEquals("true", storage.get("@silent-notification"))
        storage.set("@silent-notification", "false")
        module.setNotificationBadgeCount(5)
        assertEquals(0, notifications.activeNotifications.size)
    }

    @Test
    fun dialMyAppSettingsAndPermissionsAnswerFromTheSdk() {
        val module = modules().getNativeModule("DialMyAppModule") as DialMyAppModule
        module.setIsProminentAccepted(true)
        assertEquals(true, answer { module.isProminentAccepted(it) })
        module.setIsProminentAccepted(false)
        assertEquals(false, answer { module.isProminentAccepted(it) })
        assertEquals("", resolved { module.verifyDMARegister(it) })

        module.openProfile("library")
        val profile = shadowOf(app).nextStartedActivity
        assertEquals("org.fenberex.dialmyapp.activities.LoadProfileActivity", profile.component!!.className)
        assertEquals("library", profile.getStringExtra("profile"))

        assertEquals(false, answer { module.isOverlayGranted(it) })
        module.requestOverlay()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(true, answer { module.isOverlayGranted(it) })
        module.requestOverlay()
        assertNull(shadowOf(app).nextStartedActivity)

        assertEquals(true, answer { module.hasXiaomiPermsEverRequestedManually(it) })
        ShadowBuild.setManufacturer("Xiaomi")
        assertEquals(false, answer { module.hasXiaomiPermsEverRequestedManually(it) })
        module.requestXiaomiPermissions()
        assertEquals("miui.intent.action.APP_PERM_EDITOR", shadowOf(app).nextStartedActivity.action)
        module.clearRequestXiaomiPermissions()
        assertEquals(false, answer { module.hasXiaomiPermsEverRequestedManually(it) })

        module.tryRequestAutoStart()
        assertEquals(true, answer { module.hasAutoStartEverRequested(it) })
        module.clearRequestAutoStart()
        assertEquals(false, answer { module.hasAutoStartEverRequested(it) })
    }

    @Test
    fun dialMyAppMessagesAndTokensReachTheSdk() {
        DialMyAppStandIn.setUp(app)
        val module = modules().getNativeModule("DialMyAppModule") as DialMyAppModule
        module.onMessageReceived("{\"dma_library_data\":\"{\\\"action\\\":\\\"forceUpdateProfiles\\\",\\\"full\\\":true}\"}")
        ReactNative.await { DialMyAppStandIn.finishedWork(app, ProcessPushDataWorker::class.java) }
        assertEquals("full=true", DialMyAppStandIn.received("/profiles").single()["query"])

        module.onTokenRefresh("fcm-token-2")
        assertEquals("fcm-token-2", (app as BaseApplication).preferences.getString("REGISTRATION_ID", ""))
    }
}
