/*
 * Reports whether a timestamp given in seconds lies before the current time.
 */
package app.network

import java.util.Calendar

object ExpiryChecker {
    fun isExpired(timestamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentTime: Long = calendar.timeInMillis
        return currentTime > timestamp * 1000
    }
}
