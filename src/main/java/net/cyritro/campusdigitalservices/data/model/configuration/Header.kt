/*
 * Title and text pair; the mapper defaults each to an empty string.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class Header(
    val title: String,
    val text: String
)
