package net.cyritro.campusdigitalanalytics

import android.app.Application
import net.cyritro.campusdigitalanalytics.core.ApiServiceUtil
import net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView.ScreenViewParams
import net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView.SendAnalyticsScreenViewRepositoryImpl
import net.cyritro.campusdigitalanalytics.sendAnalyticsScreenView.SendAnalyticsScreenViewUseCase
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.CampusApiStandIn
import standin.CampusApiStandIn.API_KEY
import standin.CampusApiStandIn.TOKEN
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CampusDigitalAnalyticsAPITest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val errors = LinkedBlockingQueue<SendEventError>()
    private val listener = object : SendEventListener {
        override fun onError(error: SendEventError) {
            errors.add(error)
        }
    }

    @Before
    fun setUp() {
        CampusApiStandIn.clear()
        // The SDK keeps its instances for the life of the process; each test starts from none.
        for (name in listOf("campusDigitalAnalyticsApiImpWithEntityId", "campusDigitalAnalyticsApiImpWithApiKey")) {
            CampusDigitalAnalyticsAPI.Companion::class.java.declaredFields.plus(CampusDigitalAnalyticsAPI::class.java.declaredFields)
                .first { it.name == name }.apply { isAccessible = true }.set(CampusDigitalAnalyticsAPI.Companion, null)
        }
        CampusDigitalAnalyticsAPI.apiKey = null
    }

    @Test
    fun firstInitWinsAndIsKept() {
        val first = CampusDigitalAnalyticsAPI.init(app, "entity-1", "First Campus")
        assertSame(first, CampusDigitalAnalyticsAPI.init(app, "entity-2", "Second Campus"))
        assertSame(first, CampusDigitalAnalyticsAPI.getInstance())
        assertSame(first, CampusDigitalAnalyticsAPI.getCampusDigitalAnalyticsApiImpWithEntityIdInstance())

        val withKey = CampusDigitalAnalyticsAPI.initWithApiKey(app, API_KEY)
        assertSame(withKey, CampusDigitalAnalyticsAPI.initWithApiKey(app, "another-key"))
        assertNotSame(first, withKey)
        assertEquals(API_KEY, CampusDigitalAnalyticsAPI.apiKey)
    }

    @Test
    fun sendEventArrivesWithEntityAndParams() {
        CampusDigitalAnalyticsAPI.init(app, "entity-1", "First Campus")
            .sendEvent(TOKEN, "banner_get", mapOf("bannerId" to "7"), listener)

        val event = CampusApiStandIn.received("analytics/event").single()
        assertEquals(200.0, event["status"])
        assertEquals("Bearer $TOKEN", headers(event)["authorization"])
        assertEquals("android", headers(event)["platform"])
        assertEquals(
            mapOf("eventName" to "banner_get", "entityId" to "entity-1", "entityName" to "First Campus",
                "platform" to "android", "params" to mapOf("bannerId" to "7")),
            event["body"]
        )
        assertTrue(errors.isEmpty())
    }

    @Test
    fun sendEventWithoutValidTokenIsAccessDenied() {
        val analytics = CampusDigitalAnalyticsAPI.init(app, "entity-1", "First Campus")
        analytics.sendEvent(null, "screen_view", emptyMap(), listener)
        assertTrue(errors.poll(10, TimeUnit.SECONDS) is SendEventError.AccessDenied)
        assertFalse(headers(CampusApiStandIn.received("analytics/event").single()).containsKey("authorization"))

        analytics.sendEvent("unknown-token", "screen_view", emptyMap(), listener)
        val denied = errors.poll(10, TimeUnit.SECONDS)
        assertTrue(denied is SendEventError.AccessDenied)
        assertEquals(401, denied!!.statusCode)
    }

    @Test
    fun sendEventWithApiKeySendsKeyAndKeyBody() {
        CampusDigitalAnalyticsAPI.initWithApiKey(app, API_KEY)
            .sendEvent(null, "widget_tap", mapOf("widget" to "debts"), listener)

        val event = CampusApiStandIn.received("analytics/event").single()
        assertEquals(200.0, event["status"])
        assertEquals(API_KEY, headers(event)["apikey"])
        assertEquals(
            mapOf("eventName" to "widget_tap", "platform" to "android", "params" to mapOf("widget" to "debts")),
            event["body"]
        )
    }

    @Test
    fun sendBannerMetricsRecordsClickAndDeniesUnknownToken() {
        val analytics = CampusDigitalAnalyticsAPI.init(app, "entity-1", "First Campus")
        analytics.sendBannerMetrics(TOKEN, "banner-42", listener)
        val click = CampusApiStandIn.received("advertisements/banner-42/click").single()
        assertEquals(200.0, click["status"])
        assertEquals(mapOf("platform" to "android"), click["body"])

        analytics.sendBannerMetrics("unknown-token", "banner-42", listener)
        assertTrue(errors.poll(10, TimeUnit.SECONDS) is SendEventError.AccessDenied)
    }

    @Test
    fun screenViewIsSentWithItsScreenName() {
        SendAnalyticsScreenViewUseCase(
            SendAnalyticsScreenViewRepositoryImpl(ApiServiceUtil.getApiServiceInstance(app)),
            ScreenViewParams("home", "entity-1", "First Campus", params = emptyMap())
        ).sendAnalyticsScreenView()
        assertEquals("screen_name=home", CampusApiStandIn.received("analytics/event").single()["query"])
    }

    @Suppress("UNCHECKED_CAST")
    private fun headers(request: Map<String, Any?>) = request["headers"] as Map<String, String>
}
