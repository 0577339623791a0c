package com.cyritro.campusdigitaluiresources

import android.os.SystemClock
import android.view.View

private const val TRIGGER_DELAY_MS = 600L

/**
 * Calls onClick once per burst: a click within the delay of the last one let through is ignored.
 * The delay and the time of that click are kept in the view's tags.
 */
fun View.setOnSingleClickListener(onClick: () -> Unit) {
    setTag(R.id.triggerDelayKey, TRIGGER_DELAY_MS)
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = getTag(R.id.triggerLastTimeKey) as Long?
        if (last == null || now - last >= getTag(R.id.triggerDelayKey) as Long) {
            setTag(R.id.triggerLastTimeKey, now)
            onClick()
        }
    }
}
