package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * A request's state for a screen: its status, the data it gave and, on errors, a message id.
 */
data class GenericDataResource<T>(val status: Status, val data: T, val message: Int?)
