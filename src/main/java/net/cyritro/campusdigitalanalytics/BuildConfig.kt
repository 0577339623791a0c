package net.cyritro.campusdigitalanalytics

/**
 * Build settings of this SDK. In the "pro" flavour NetworkModule pins the API host's certificate.
 */
object BuildConfig {
    const val FLAVOR = "pro"
}
