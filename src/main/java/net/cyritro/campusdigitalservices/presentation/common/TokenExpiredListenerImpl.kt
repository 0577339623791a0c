/*
 * Wraps a lambda as a Parcelable token-expired listener, and onTokenExpired just runs that lambda.
 */
package net.cyritro.campusdigitalservices.presentation.common

import android.os.Parcel
import android.os.Parcelable

class TokenExpiredListenerImpl (private val action: () -> Unit) : TokenExpiredListener, Parcelable {

    override fun describeContents(): Int = 0
    
    /**
     * Nothing is written here, and createFromParcel builds a listener whose action is empty. A
     * parcelled copy does not carry the original lambda.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun onTokenExpired() { action() }

    companion object CREATOR : Parcelable.Creator<TokenExpiredListenerImpl> {
        override fun createFromParcel(parcel: Parcel): TokenExpiredListenerImpl = TokenExpiredListenerImpl {}

        override fun newArray(size: Int): Array<TokenExpiredListenerImpl?> = arrayOfNulls(size)
    }
}
