package app.location

import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.location.internal.FusedLocationApiImpl
import app.location.internal.ListenerHolder
import app.location.internal.LocationApis
import app.location.internal.LocationCallbackStub
import app.location.internal.LocationClient
import app.location.internal.ParcelCodec
import app.location.internal.StatusCompleteListener
import app.location.internal.SynchronizedListenerHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BaseImplementation
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import locationservice.GoogleLocationServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Services.await
import java.util.concurrent.FutureTask
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class FusedLocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mainLooper = shadowOf(Looper.getMainLooper())
    private val service = GoogleLocationServiceStandIn()
    private val api = FusedLocationApiImpl()
    private lateinit var client: GoogleApiClient

    @Before
    fun setUp() {
        val intent = Intent(LocationClient.START_SERVICE_ACTION).setPackage(LocationClient.SERVICE_PACKAGE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, GoogleLocationServiceStandIn.COMPONENT, service)
        client = GoogleApiClient.Builder(app).addApi(LocationApis.API).build()
        client.connect()
        await { client.isConnected.takeIf { it } }
    }

    @After
    fun tearDown() = client.disconnect()

    private fun location(latitude: Double) = Location("fused").apply { this.latitude = latitude; longitude = -43.2 }

    /** getLastLocation blocks until its task's listener has run on the main looper, so it runs on a worker here. */
    private fun lastLocation(): Location? {
        val result = FutureTask { api.getLastLocation(client) }
        thread { result.run() }
        return await { result.takeIf { it.isDone } }.get()
    }

    private fun statusOf(request: () -> PendingResult<Status>): Status {
        var status: Status? = null
        request().setResultCallback { status = it }
        mainLooper.idle()
        return status!!
    }

    /** Sends a transaction to a callback binder, as the service does. */
    private fun send(binder: IBinder, descriptor: String, code: Int, value: Parcelable? = null) {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        if (value != null) ParcelCodec.writeTypedObject(parcel, value)
        binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        parcel.recycle()
    }

    @Test
    fun `getLastLocation gives the location the service holds, and null while it has none`() {
        assertNull(lastLocation())

        service.location = location(-22.9)
        assertEquals(-22.9, lastLocation()!!.latitude, 0.0)
    }

    @Test
    fun `requestLocationUpdates delivers each location on the caller's looper until the updates are removed`() {
        val received = mutableListOf<Pair<Double, Thread>>()
        val listener = LocationListener { received += it.latitude to Thread.currentThread() }
        val request = LocationRequest.Builder(1000).build()

        assertTrue(statusOf { api.requestLocationUpdates(client, request, listener) }.isSuccess)

        thread { service.sendLocation(location(1.0)); service.sendLocation(location(2.0)) }.join()
        assertTrue(received.isEmpty())
        mainLooper.idle()
        assertEquals(listOf(1.0, 2.0), received.map { it.first })
        assertTrue(received.all { it.second == Looper.getMainLooper().thread })

        var removal: Status? = null
        val locationClient = client.getClient(LocationApis.CLIENT_KEY)
        val binder = service.registered().single()
        locationClient.service.removeLocationUpdates(LocationClient.listenerUpdateData(binder), object : IStatusCallback.Stub() {
            override fun onResult(status: Status) { removal = status }
        })
        service.sendLocation(location(3.0))
        mainLooper.idle()
        assertTrue(removal!!.isSuccess)
        // The removal cleared the binder's handle, so a late location reaches no listener.
        send(binder, "com.google.android.gms.location.ILocationListener", 1, location(4.0))
        mainLooper.idle()
        assertEquals(listOf(1.0, 2.0), received.map { it.first })
    }

    @Test
    fun `a status the service turns a request down with reaches the task as a failure`() {
        service.location = location(-22.9)
        service.failure = Status(CommonStatusCodes.ERROR)

        val lastLocationTask = TaskCompletionSource<Location>()
        client.getClient(LocationApis.CLIENT_KEY).requestLastLocation(LastLocationRequest.Builder().build(), lastLocationTask)
        assertEquals(CommonStatusCodes.ERROR, (lastLocationTask.task.exception as ApiException).statusCode)
        assertNull(lastLocation())
        val status = statusOf { api.requestLocationUpdates(client, LocationRequest.Builder(1000).build(), LocationListener { }) }
        assertEquals(CommonStatusCodes.ERROR, status.statusCode)
        assertTrue(service.registered().isEmpty())

        service.failure = null
        client.disconnect()
        assertNull(lastLocation())
    }

    @Test
    fun `LocationCallbackStub delivers results and availability on the handle's looper and removal to its holder`() {
        val received = mutableListOf<Any>()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) { received += result.lastLocation!!.latitude }
            override fun onLocationAvailability(availability: LocationAvailability) { received += availability.isLocationAvailable }
        }
        val handle = ListenerHolders.createListenerHolder(callback, Looper.getMainLooper(), "LocationCallback")
        var released = 0
        val holder = object : ListenerHolder by SynchronizedListenerHolder(handle) {
            override fun release() { released++ }
        }
        val stub = LocationCallbackStub(holder)
        val descriptor = "com.google.android.gms.location.ILocationCallback"

        send(stub, descriptor, 1, LocationResult.create(listOf(location(4.0))))
        send(stub, descriptor, 2, LocationAvailability.zzb) // the library's "not available"
        send(stub, descriptor, 3)
        assertTrue(received.isEmpty())
        mainLooper.idle()
        assertEquals(listOf(4.0, false), received)
        assertEquals(1, released)
    }

    @Test
    fun `StatusCompleteListener fails a canceled task as canceled and any other failure as an internal error`() {
        val results = mutableListOf<Pair<String, Int>>()
        val holder = object : BaseImplementation.ResultHolder<Status> {
            override fun setResult(result: Status) { results += "result" to result.statusCode }
            override fun setFailedResult(status: Status) { results += "failed" to status.statusCode }
        }
        @Suppress("UNCHECKED_CAST")
        Tasks.forCanceled<Void>().addOnCompleteListener(StatusCompleteListener(holder) as OnCompleteListener<Void>)
        FusedLocationApiImpl.createTask(holder).setException(IllegalStateException("lost"))
        mainLooper.idle()
        assertEquals(listOf("failed" to CommonStatusCodes.CANCELED, "failed" to CommonStatusCodes.INTERNAL_ERROR), results)
    }
}
