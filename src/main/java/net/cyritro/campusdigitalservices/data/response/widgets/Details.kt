/*
 * Gson parses this widget detail object, and Parcelable lets it be passed between Android
 * components. writeToParcel writes the fields in declaration order, and Creator.createFromParcel
 * reads them back in exactly that order. Adding, removing or reordering a field therefore means
 * changing both places together, or every later value is read into the wrong field. icon is
 * written with no presence flag, so it must never be null when parcelled.
 */
package net.cyritro.campusdigitalservices.data.response.widgets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Details(

	@SerializedName("badge")
	val badge: Int,

	@SerializedName("description")
	val description: String?,

	@SerializedName("icon")
	val icon: Icon,

	@SerializedName("method")
	internal var method: String?,

	@SerializedName("redirectUrl")
	internal val redirectUrl: String?,

	@SerializedName("status")
	val status: String?,

	@SerializedName("title")
	val title: String?,

	@SerializedName("authUrl")
	internal var authUrl: String?,

	@SerializedName("webKey")
	internal var webKey: String?,

	@SerializedName("auth")
	internal var auth: WebAuth?,

	@SerializedName("urlType")
	internal val urlType: String?,

	@SerializedName("contentEmitter")
	val contentEmitter: String?

) : Parcelable {

	companion object {

		const val WIDGET_URL_TYPE_INTERNAL = "internal"
		const val WIDGET_URL_TYPE_EXTERNAL = "external"

		// CONTENT EMITTER
		const val CONTENT_EMITTER_NO_FINANCIAL = "uh"
		const val CONTENT_EMITTER_FINANCIAL = "bl"
		const val CONTENT_EMITTER_NONE = "entity"

		@JvmField
		val CREATOR: Parcelable.Creator<Details> = Creator()
	}

	class Creator : Parcelable.Creator<Details> {
		override fun createFromParcel(source: Parcel): Details = Details(
			source.readInt(),
			source.readString(),
			Icon.CREATOR.createFromParcel(source),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
			// Presence flag written before the optional auth
			if (source.readInt() == 0) null else WebAuth.CREATOR.createFromParcel(source),
			source.readString(),
			source.readString()
		)

		override fun newArray(size: Int): Array<Details?> = arrayOfNulls(size)
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeInt(badge)
		writeString(description)
		icon.writeToParcel(this, flags)
		writeString(method)
		writeString(redirectUrl)
		writeString(status)
		writeString(title)
		writeString(authUrl)
		writeString(webKey)
		
		// The int flag tells the reader whether a WebAuth follows. For example, a null auth writes
		// 0 right after webKey, the reader skips WebAuth.CREATOR, and urlType is the next value
		// read.
		if (auth == null) {
			writeInt(0) // False
		} else {
			writeInt(1) // True
			auth?.writeToParcel(this, flags)
		}

		writeString(urlType)
		writeString(contentEmitter)
	}

}
