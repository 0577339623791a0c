/*
 * Terms entry with nullable fields; its type string drives the commercial and allowed checks.
 */
package net.cyritro.campusdigitalservices.data.model.user

data class TermsOfService(
    var id: String?,
    var version: Int?,
    var status: Boolean?,
    var type: String?
)
