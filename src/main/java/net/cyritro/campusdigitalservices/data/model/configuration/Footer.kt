/*
 * Immutable footer content holding a title and body text, both non-null strings.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class Footer(val title: String, val text: String)
