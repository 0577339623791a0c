package br.soltaro

import android.app.NotificationManager
import br.soltaro.campus_digital.CampusDigitalViewManager
import com.facebook.react.ReactRootView
import com.salesforce.marketingcloud.MarketingCloudSdk
import io.invertase.firebase.app.ReactNativeFirebaseApp
import org.fenberex.dialmyapp.phone.PhoneManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ReactNative
import standin.Services

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsItsPartsAndMainActivityOpensWithTheAppsModules() {
        val app = Services.app as MainApplication
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("Notifications"))
        assertSame(app, ReactNativeFirebaseApp.getApplicationContext())
        var sdk: MarketingCloudSdk? = null
        MarketingCloudSdk.requestSdk { sdk = it }
        assertNotNull(sdk)
        assertNotNull(app.get(PhoneManager::class.java))

        val (activity, context) = ReactNative.start()
        assertTrue(activity.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is ReactRootView)
        assertSame(activity.get(), context.currentActivity)
        val catalyst = context.catalystInstance
        for (name in listOf("DialMyAppModule", "NotificationBadgeCount", "RNCheckChromeVersion")) {
            assertEquals(name, catalyst.getNativeModule(name)!!.name)
        }
        val managers = app.reactNativeHost.reactInstanceManager.getOrCreateViewManagers(context as com.facebook.react.bridge.ReactApplicationContext)
        assertTrue(managers.any { it is CampusDigitalViewManager })
    }
}
