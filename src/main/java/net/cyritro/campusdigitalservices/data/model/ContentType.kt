package net.cyritro.campusdigitalservices.data.model

/**
 * Fixed set of content kinds: banner, notification and thank-you page.
 */
enum class ContentType {
    BANNER, NOTIFICATION, THANK_YOU_PAGE
}
