/*
 * Tells whether an expiry time, given in epoch seconds, is already past on the device clock.
 */
package net.cyritro.campusdigitalservices.utils

import java.util.Calendar

object SessionUtils {

    fun isTokenExpired(exp: Long): Boolean {
        val calendar = Calendar.getInstance()
        val millis = calendar.timeInMillis

        // Scales seconds to milliseconds; an expiry exactly equal to now still counts as valid.
        return millis > exp * 1000
    }
}
