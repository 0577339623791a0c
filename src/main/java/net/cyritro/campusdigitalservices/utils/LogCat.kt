package net.cyritro.campusdigitalservices.utils

/**
 * Receiver of this SDK's log calls (see LogCatKt.kt).
 */
object LogCat
