package net.cyritro.campusdigitalanalytics.utils

/**
 * Receiver of this SDK's log calls (see LogCatKt.kt).
 */
object LogCat
