/*
 * Internal contract for starting an advertisements fetch whose outcome is reported through a
 * GetAdvertisementsListener.
 */
package net.cyritro.campusdigitalservices.domain.methods

import net.cyritro.campusdigitalservices.domain.listener.GetAdvertisementsListener

internal interface GetAdvertisements {
    fun getAdvertisements(listener: GetAdvertisementsListener)
}
