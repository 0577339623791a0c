package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.model.widgetcredential.WidgetCredential
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.GetWidgetCredentialListener
import net.cyritro.campusdigitalservices.utils.SessionUtils
import net.cyritro.campusdigitalservices.viewmodel.ShowWebViewServiceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.app
import standin.Services.await
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /** The SDK's getWidgetCredential. */
    private fun credential(): Any = Services.answer { done ->
        CampusDigitalServices.instance.getWidgetCredential(object : GetWidgetCredentialListener {
            override fun onGetWidgetCredentialSuccess(widgetCredential: WidgetCredential) = done(widgetCredential)
            override fun onGetWidgetCredentialFailure(error: GetWidgetCredentialError) = done(error)
        })
    }

    @Test
    fun widgetsListComesSortedByOrderAndIsStored() {
        Services.start()
        @Suppress("UNCHECKED_CAST")
        val widgets = Services.widgetsList() as List<WidgetsData>
        assertEquals(listOf("debts", "campus", "library"), widgets.map { it.key })

        // A new manager reads the list back from the encrypted preferences.
        WidgetListManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, WeakReference(null))
        assertEquals("Virtual campus", WidgetListManager.getReadInstance(app).getWidgetDataWithKey("campus")!!.name)
    }

    @Test
    fun widgetDetailComesFromTheDebtsCallOrTheWebWidgetAndKeepsItsKey() {
        Services.start()
        val debts = (Services.widgetDetail("debts") as WidgetDetailsData).details!!
        assertEquals(2, debts.badge)
        assertEquals("debts", debts.webKey)
        assertEquals("2 pending, 432.50 in total", debts.description)

        val campus = (Services.widgetDetail("campus") as WidgetDetailsData).details!!
        assertEquals("Virtual campus", campus.title)
        assertEquals("campus", campus.webKey)
        assertEquals(listOf("injection", "header"), campus.auth!!.byMeansOf)
        assertTrue(Services.widgetDetail("cafeteria") is GetWidgetDetailError.NotFound)
    }

    @Test
    fun webAuthDataAndWidgetTapGoThroughTheServiceViewModel() {
        val retrofit = Services.start()
        Services.widgetsList()
        val viewModel = ShowWebViewServiceViewModel(retrofit)

        viewModel.getWidgetWebAuthData("campus", "campus")
        val token = await { viewModel.liveDataWidgetWebAuthData.value }.details!!.entityToken!!
        assertTrue(token.accessToken!!.isNotEmpty())
        assertFalse(SessionUtils.isTokenExpired(token.accessTokenExpiration))
        assertEquals("target=campus", CampusApiStandIn.received("campus/auth-data").single()["query"])

        viewModel.sendWidgetTapEvent("campus", app, object : SendEventListener {
            override fun onError(error: SendEventError) {
                throw AssertionError("widget tap failed: $error")
            }
        })
        val event = CampusApiStandIn.received("analytics/event").single()["body"] as Map<*, *>
        assertEquals("widget_tap", event["eventName"])
        assertEquals(mapOf("serviceName" to "virtual-campus", "name" to "Virtual campus", "widgetId" to "campus",
            "widgetOrder" to "2", "widgetSize" to "medium"), event["params"])

        Services.setUp(token = "expired-token")
        viewModel.getWidgetWebAuthData("library", null)
        assertTrue(await { viewModel.liveDataWidgetWebAuthDataError.value } is GetWidgetWebAuthDataError.AccessDenied)
        assertEquals("", CampusApiStandIn.received("library/auth-data").single()["query"])
    }

    @Test
    fun credentialComesMappedOrAsAccessDenied() {
        Services.start()
        val credential = credential() as WidgetCredential
        assertEquals("Ana", credential.details.givenName)
        assertEquals("2021-04417", credential.details.tuitionNumber)
        assertEquals("Undergraduate", credential.label!!.text)

        CampusDigitalServices.instance.updateToken("expired-token")
        val denied = credential()
        assertTrue(denied is GetWidgetCredentialError.AccessDenied)
        assertEquals(401, (denied as GetWidgetCredentialError).statusCode)
        assertEquals("invalid credentials", denied.body)
    }
}
