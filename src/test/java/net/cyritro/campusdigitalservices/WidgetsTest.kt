/*
 * Covers the widget flows against the test server: the list controller, the detail controller, the
 * service view model's web-auth data and tap event, and the credential repository. widgetsList and
 * widgetDetail each turn a controller's listener into one queued value, either a result or an
 * error, and the caller has to check its type. The third test fetches the list before using the
 * view model, and the tap event it sends carries the widget's order and size.
 */
package net.cyritro.campusdigitalservices

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetDetailController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetsListController
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetDetailEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.getwidgetcredentialendpoint.GetWidgetCredentialEndpointImpl
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetDetailListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.respository.getwidgetcredential.GetWidgetCredentialRepositoryImpl
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetCredentialAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetDetailAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetDetailUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.utils.SessionUtils
import net.cyritro.campusdigitalservices.viewmodel.ShowWebViewServiceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import standin.CampusApiStandIn
import standin.CampusApiStandIn.TOKEN
import standin.Services
import standin.Services.app
import standin.Services.await
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /** Gets the widgets list as the SDK's getWidgetsList does. */
    private fun widgetsList(retrofit: Retrofit): Any {
        // Either listener callback adds to the queue. poll waits up to 10 s, and an empty poll
        // fails the test.
        val results = LinkedBlockingQueue<Any>()
        GetWidgetsListController(GetWidgetsListUseCase(GetWidgetsListEndPoint(retrofit.create(GetWidgetsListAPI::class.java))),
            object : GetWidgetsListListener {
                override fun onGetWidgetListSuccess(widgets: ArrayList<WidgetsData>) {
                    results.add(widgets)
                }

                override fun onGetWidgetListFailure(error: GetWidgetsListError) {
                    results.add(error)
                }
            }, app).getWidgetsList()
        val result = results.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no widgets list")
        Services.awaitCalls(retrofit) // the controller stores the list after handing it on
        return result
    }

    /** Gets a widget's detail as the SDK's getWidgetDetail does. */
    private fun widgetDetail(retrofit: Retrofit, key: String): Any {
        val results = LinkedBlockingQueue<Any>()
        // The key goes to the constructor and getWidgetDetail takes no argument, so each key needs
        // a new controller.
        GetWidgetDetailController(GetWidgetDetailUseCase(GetWidgetDetailEndPoint(retrofit.create(GetWidgetDetailAPI::class.java))),
            key, object : GetWidgetDetailListener {
                override fun onGetWidgetDetailSuccess(widgetDetails: WidgetDetailsData) {
                    results.add(widgetDetails)
                }

                override fun onGetWidgetDetailsFailure(error: GetWidgetDetailError) {
                    results.add(error)
                }
            }).getWidgetDetail()
        return results.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no widget detail")
    }

    @Test
    fun widgetsListComesSortedByOrderAndIsStored() {
        val retrofit = Services.setUp()
        // Only the List part of this cast is checked at run time. An error result fails here with
        // a ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val widgets = widgetsList(retrofit) as List<WidgetsData>
        // Order matters: the list must come back as debts, campus, library.
        assertEquals(listOf("debts", "campus", "library"), widgets.map { it.key })

        // A new manager reads the list back from the encrypted preferences.
        WidgetListManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, WeakReference(null))
        assertEquals("Virtual campus", WidgetListManager.getReadInstance(app).getWidgetDataWithKey("campus")!!.name)
    }

    @Test
    fun widgetDetailComesFromTheDebtsCallOrTheWebWidgetAndKeepsItsKey() {
        val retrofit = Services.setUp()
        // The debts detail carries a badge count and a description, and its webKey equals the key
        // that was requested.
        val debts = (widgetDetail(retrofit, "debts") as WidgetDetailsData).details!!
        assertEquals(2, debts.badge)
        assertEquals("debts", debts.webKey)
        assertEquals("2 pending, 432.50 in total", debts.description)

        // A web widget's detail carries its title and auth methods, and it keeps the requested key
        // too.
        val campus = (widgetDetail(retrofit, "campus") as WidgetDetailsData).details!!
        assertEquals("Virtual campus", campus.title)
        assertEquals("campus", campus.webKey)
        assertEquals(listOf("injection", "header"), campus.auth!!.byMeansOf)
        // A key the server does not know fails with NotFound instead of returning an empty detail.
        assertTrue(widgetDetail(retrofit, "cafeteria") is GetWidgetDetailError.NotFound)
    }

    @Test
    fun webAuthDataAndWidgetTapGoThroughTheServiceViewModel() {
        val retrofit = Services.setUp()
        // Analytics is initialised with an entity id and name before the tap event is sent.
        AnalyticsHelper.initAnalytics(app, "campus-norte-042", "Campus Norte")
        widgetsList(retrofit)
        val viewModel = ShowWebViewServiceViewModel(retrofit)

        // The second argument becomes the request's target query, here target=campus. Passing null
        // leaves the query empty, as the library call at the end shows.
        viewModel.getWidgetWebAuthData("campus", "campus")
        val token = await { viewModel.liveDataWidgetWebAuthData.value }.details!!.entityToken!!
        assertTrue(token.accessToken!!.isNotEmpty())
        // accessTokenExpiration is checked with isTokenExpired, which takes epoch seconds.
        assertFalse(SessionUtils.isTokenExpired(token.accessTokenExpiration))
        assertEquals("target=campus", CampusApiStandIn.received("campus/auth-data").single()["query"])

        // Only onError is overridden, and any error fails the test. The sent event is then read
        // from the server's request log.
        viewModel.sendWidgetTapEvent("campus", app, object : SendEventListener {
            override fun onError(error: SendEventError) {
                throw AssertionError("widget tap failed: $error")
            }
        })
        // single() shows that one tap sends exactly one event. widgetOrder arrives as the string
        // "2".
        val event = CampusApiStandIn.received("analytics/event").single()["body"] as Map<*, *>
        assertEquals("widget_tap", event["eventName"])
        assertEquals(mapOf("serviceName" to "virtual-campus", "name" to "Virtual campus", "widgetId" to "campus",
            "widgetOrder" to "2", "widgetSize" to "medium"), event["params"])

        // The view model keeps the Retrofit it was built with, yet its next call is denied. So the
        // token is read when the request is made, not when the Retrofit is built. setUp also
        // clears the log for the single() check below.
        Services.setUp(token = "expired-token")
        viewModel.getWidgetWebAuthData("library", null)
        assertTrue(await { viewModel.liveDataWidgetWebAuthDataError.value } is GetWidgetWebAuthDataError.AccessDenied)
        assertEquals("", CampusApiStandIn.received("library/auth-data").single()["query"])
    }

    @Test
    fun credentialComesMappedOrAsAccessDenied() {
        // The repository is built directly on the endpoint, without a view model.
        // getWidgetCredential returns a Flow, and first() takes the first ResultOf it emits.
        val repository = GetWidgetCredentialRepositoryImpl(
            GetWidgetCredentialEndpointImpl(Services.setUp().create(GetWidgetCredentialAPI::class.java)))

        val credential = (runBlocking { repository.getWidgetCredential(TOKEN).first() } as ResultOf.Success).value
        assertEquals("Ana", credential.details.givenName)
        assertEquals("2021-04417", credential.details.tuitionNumber)
        assertEquals("Undergraduate", credential.label!!.text)

        // The expired token gives a Failure whose error is AccessDenied, with the 401 status and
        // the server's body text.
        val denied = (runBlocking { repository.getWidgetCredential("expired-token").first() } as ResultOf.Failure).error
        assertTrue(denied is GetWidgetCredentialError.AccessDenied)
        assertEquals(401, (denied as GetWidgetCredentialError).statusCode)
        assertEquals("invalid credentials", denied.body)
    }
}
