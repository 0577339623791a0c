/*
 * Document url and placeholder, with the name parsed by TermsType.fromString.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class LegalDocument(
    val url: String,
    val placeholder: String,
    val name: TermsType
)
