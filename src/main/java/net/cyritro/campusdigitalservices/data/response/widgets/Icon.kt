package net.cyritro.campusdigitalservices.data.response.widgets

import android.os.Parcel
import android.os.Parcelable

/**
 * A widget's icon. Details only carries it through a Parcel; nothing reads its fields, so it keeps
 * none.
 */
class Icon : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Icon> = object : Parcelable.Creator<Icon> {
			override fun createFromParcel(source: Parcel): Icon = Icon()

			override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
	}
}
