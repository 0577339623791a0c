/*
 * Describes one widget, filled by Gson from the JSON fields named in its annotations and made
 * Parcelable so it can be written to and rebuilt from a Parcel. writeToParcel and CREATOR must
 * handle the fields in the same order.
 */
package net.cyritro.campusdigitalservices.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WidgetsData(
    @SerializedName("key")
    val key: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("serviceName")
    val serviceName: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("size")
    val size: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("contentEmitter")
    val contentEmitter: String
): Parcelable {

    /**
     * Writes the fields in constructor order, with order as an int, and createFromParcel reads
     * them back in exactly this sequence, so reordering either side misaligns every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(name)
        out.writeString(serviceName)
        out.writeInt(order)
        out.writeString(size)
        out.writeString(type)
        out.writeString(contentEmitter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetsData> = object : Parcelable.Creator<WidgetsData> {

            // Each !! asserts a non-null string, so a null read back from the parcel throws
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel): WidgetsData {
                return WidgetsData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WidgetsData?> {
                return arrayOfNulls(size)
            }
        }

        const val WIDGET_DEBTS_KEY = "debts"
    }
}
