/*
 * Models an outcome as Success with a value or Failure with a Throwable.
 */
package net.cyritro.campusdigitalservices.data

sealed class ResultOf<out T> {
    data class Success<T>(val value: T) : ResultOf<T>()
    data class Failure(val error: Throwable) : ResultOf<Nothing>()
}
