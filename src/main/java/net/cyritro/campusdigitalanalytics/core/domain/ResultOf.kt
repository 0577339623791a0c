/*
 * Outcome of a request: either a success value or a RequestFailure.
 */
package net.cyritro.campusdigitalanalytics.core.domain

sealed class ResultOf<out T> {
    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val requestFailure: RequestFailure) : ResultOf<Nothing>()
}
