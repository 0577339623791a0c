/*
 * Groups user errors under ShowServiceError. Being sealed, its direct subclasses must stay in this
 * package and module.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class UserError : ShowServiceError()
