@file:JvmName("LogCatKt")

package net.cyritro.campusdigitalanalytics.utils

/**
 * Debug-level log. Logging is disabled in this build, so nothing is written.
 */
fun LogCat.d(
    tag: String,
    message: String
) {
}
