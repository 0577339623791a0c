/*
 * Name and interest strings, one per response interestList entry.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class SanInterest(
    val name: String,
    val interest: String
)
