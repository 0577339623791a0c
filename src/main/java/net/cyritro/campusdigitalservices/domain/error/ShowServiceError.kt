/*
 * Sealed root for service errors. Some subclasses extend it directly, and others extend it through
 * UserError.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class ShowServiceError : Throwable()
