/*
 * Parcelable holder of the ways a web widget takes its authentication. It is written to a Parcel
 * as a string list and read back in the same form.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * How a web widget takes its authentication: byMeansOf lists "injection" and/or "header".
 */
data class WebAuth(
	@SerializedName("byMeansOf")
	val byMeansOf: List<String>
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WebAuth> = object : Parcelable.Creator<WebAuth> {
			// Reads back exactly the one string list that writeToParcel writes, so the two methods
			// must change together.
			override fun createFromParcel(source: Parcel): WebAuth = WebAuth(source.createStringArrayList()!!)

			override fun newArray(size: Int): Array<WebAuth?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStringList(byMeansOf)
}
