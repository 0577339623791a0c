/*
 * Theme data: locale, main colour and name, all non-null strings.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class Theme(
    val locale: String,
    val mainColor: String,
    val name: String
)
