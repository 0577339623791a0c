/*
 * Keeps one process-wide banner list and calls back string-keyed observers when it is replaced by
 * a different list. Writers pass the key of the requesting observer, which is then skipped, and
 * removing the last observer clears the stored list.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import kotlin.properties.Delegates

object BannerListObservers {
    private val bannerListObservers: MutableMap<String, () -> Unit> = mutableMapOf()
    private var existingBannerList: BannerListWithKey by Delegates.observable(BannerListWithKey(
        null,
        null
    )) { _, oldValue, newValue ->
        notifyAllBannerListObservers(newValue, oldValue, newValue.keyRequest)
    }

    private fun notifyAllBannerListObservers(newValue: BannerListWithKey, oldValue: BannerListWithKey, keyRequest: String?) {
        // Observers are called only when a non-null list replaces a different non-null list, so
        // the first update after start or after a reset notifies nobody, and so does the reset
        // itself.
        if (newValue.bannerList != null && oldValue.bannerList != null)
            bannerListObservers.forEach { (key, onUpdateBanner) ->
                if (oldValue.bannerList != newValue.bannerList && keyRequest != key)
                    onUpdateBanner()
            }
    }

    fun addObserver(identifier: String, observer: () -> Unit) {
        bannerListObservers[identifier] = observer
    }

    fun getAllBannerList(): CampusDigitalBannersList? =
        synchronized(this) {
            existingBannerList.bannerList
        }

    fun removeObserver(identifier: String) {
        bannerListObservers.remove(identifier)
        if (bannerListObservers.isEmpty())
            existingBannerList = BannerListWithKey(null, null)
    }

    fun updateAllBannerList(bannerList: CampusDigitalBannersList, keyRequest: String?) {
        synchronized(this) {
            existingBannerList = BannerListWithKey(keyRequest, bannerList)
        }
    }
}
