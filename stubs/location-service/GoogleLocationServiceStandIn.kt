package locationservice

import android.content.ComponentName
import android.location.Location
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.internal.location.zzdf
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.location.LocationSettingsStatusCodes

/**
 * Stand-in for the device's Google location service (Play services' IGoogleLocationManagerService),
 * which is not on the JVM: a Binder that answers the transactions GoogleLocationManagerProxy sends.
 * It holds a location that the test or run sets and sends each new one to the listener (ILocationListener)
 * and callback (ILocationCallback) binders registered for updates, until they are removed.
 * Under Robolectric, test setup binds it where LocationClient binds the service (its [COMPONENT]).
 */
class GoogleLocationServiceStandIn : Binder() {
    /** The device's last known location; null while it has none. */
    @Volatile var location: Location? = null

    /** The device's location setting; location settings checks are answered from it. */
    @Volatile var locationEnabled = true

    /** A fault of the service: while set, last-location and update requests are turned down with it. */
    @Volatile var failure: Status? = null

    /** The last location config the service was given. */
    @Volatile var config: zzdf? = null

    /** Binders registered for updates, each with its kind: [LISTENER] or [CALLBACK]. */
    private val registrations = LinkedHashMap<IBinder, Int>()

    /** The binders now registered for updates. */
    fun registered(): List<IBinder> = synchronized(registrations) { registrations.keys.toList() }

    /** Takes [location] as the device's and sends it to every registered binder. */
    fun sendLocation(location: Location) {
        this.location = location
        for ((binder, kind) in synchronized(registrations) { registrations.toList() }) {
            if (kind == LISTENER) call(binder, LISTENER_DESCRIPTOR, 1) { writeTyped(it, location) }
            else call(binder, CALLBACK_DESCRIPTOR, 1) { writeTyped(it, LocationResult.create(listOf(location))) }
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code > LAST_CALL_TRANSACTION) return super.onTransact(code, data, reply, flags)
        data.enforceInterface(DESCRIPTOR)
        val failure = failure
        when (code) {
            7 -> { // getLastLocation
                reply?.writeNoException()
                reply?.let { writeTyped(it, location) }
                return true
            }
            82 -> { // requestLastLocation(LastLocationRequest, ILocationStatusCallback)
                readTyped(data, LastLocationRequest.CREATOR)
                val callback = data.readStrongBinder()
                call(callback, STATUS_LOCATION_DESCRIPTOR, 1) {
                    writeTyped(it, failure ?: Status.RESULT_SUCCESS)
                    writeTyped(it, if (failure == null) location else null)
                }
            }
            88 -> { // requestLocationUpdates(update data, LocationRequest, IStatusCallback)
                val (kind, binder) = readUpdateData(data)
                readTyped(data, LocationRequest.CREATOR)
                val callback = data.readStrongBinder()
                if (failure == null) synchronized(registrations) { registrations[binder] = kind }
                answer(callback, failure ?: Status.RESULT_SUCCESS)
            }
            89 -> { // removeLocationUpdates(update data, IStatusCallback)
                val (_, binder) = readUpdateData(data)
                val callback = data.readStrongBinder()
                val kind = synchronized(registrations) { registrations.remove(binder) }
                answer(callback, Status.RESULT_SUCCESS)
                if (kind == LISTENER) call(binder, LISTENER_DESCRIPTOR, 2)
                if (kind == CALLBACK) call(binder, CALLBACK_DESCRIPTOR, 3)
            }
            63 -> { // checkLocationSettings(LocationSettingsRequest, ISettingsCallbacks, String)
                readTyped(data, LocationSettingsRequest.CREATOR)
                val callback = data.readStrongBinder()
                data.readString()
                val enabled = locationEnabled
                val status = if (enabled) Status.RESULT_SUCCESS else Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED)
                val states = LocationSettingsStates(enabled, enabled, false, true, true, false)
                call(callback, SETTINGS_DESCRIPTOR, 1) { writeTyped(it, LocationSettingsResult(status, states)) }
            }
            59 -> config = readTyped(data, zzdf.CREATOR) // setLocationConfig
            else -> return false
        }
        reply?.writeNoException()
        return true
    }

    /** Reads the update data's kind (field 1) and listener or callback binder (field 3). */
    private fun readUpdateData(data: Parcel): Pair<Int, IBinder> {
        data.readInt()
        val end = SafeParcelReader.validateObjectHeader(data)
        var kind = 0
        var binder: IBinder? = null
        while (data.dataPosition() < end) {
            val header = SafeParcelReader.readHeader(data)
            when (SafeParcelReader.getFieldId(header)) {
                1 -> kind = SafeParcelReader.readInt(data, header)
                3 -> binder = SafeParcelReader.readIBinder(data, header)
                else -> SafeParcelReader.skipUnknownField(data, header)
            }
        }
        SafeParcelReader.ensureAtEnd(data, end)
        return kind to binder!!
    }

    private fun answer(callback: IBinder, status: Status) = call(callback, STATUS_DESCRIPTOR, 1) { writeTyped(it, status) }

    private fun call(binder: IBinder, descriptor: String, code: Int, write: (Parcel) -> Unit = {}) {
        val parcel = Parcel.obtain()
        try {
            parcel.writeInterfaceToken(descriptor)
            write(parcel)
            binder.transact(code, parcel, null, FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }

    private fun writeTyped(parcel: Parcel, value: Parcelable?) {
        parcel.writeInt(if (value == null) 0 else 1)
        value?.writeToParcel(parcel, 0)
    }

    private fun <T> readTyped(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    companion object {
        /** The service LocationClient binds (by action and package). */
        val COMPONENT = ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService")
        const val LISTENER = 1
        const val CALLBACK = 2
        const val DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService"
        private const val LISTENER_DESCRIPTOR = "com.google.android.gms.location.ILocationListener"
        private const val CALLBACK_DESCRIPTOR = "com.google.android.gms.location.ILocationCallback"
        private const val STATUS_LOCATION_DESCRIPTOR = "com.google.android.gms.location.internal.ILocationStatusCallback"
        private const val STATUS_DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback"
        private const val SETTINGS_DESCRIPTOR = "com.google.android.gms.location.internal.ISettingsCallbacks"
    }
}
