/*
 * Holds the status and message that Gson reads from a failed response's JSON body.
 */
package net.cyritro.campusdigitalanalytics.core.api

data class ErrorResponse (
    var status: Int,
    var message: String
)
