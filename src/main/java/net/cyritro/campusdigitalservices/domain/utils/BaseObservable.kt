package net.cyritro.campusdigitalservices.domain.utils

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Base class that gives its subclasses consistent listener management
 */
abstract class BaseObservable<LISTENER_CLASS> {

    /**
     * The set of listeners to be notified
     */
    private val mListeners = Collections.newSetFromMap(
        ConcurrentHashMap<LISTENER_CLASS, Boolean>(1)
    )

    /**
     * Read-only view of the listeners to be notified
     */
    val listeners: Set<LISTENER_CLASS>
        get() = Collections.unmodifiableSet(mListeners)

    /**
     * Register the listener to the list of listeners
     */
    fun registerListener(o: LISTENER_CLASS) {
        // This is a set, so registering the same listener twice still gives one notification per
        // event.
        mListeners.add(o)
    }

    /**
     * Unregister the listener from the list of listeners
     */
    fun unregisterListener(o: LISTENER_CLASS) {
        // Because the set is backed by ConcurrentHashMap, removing a listener during a
        // notification loop does not throw.
        mListeners.remove(o)
    }
}
