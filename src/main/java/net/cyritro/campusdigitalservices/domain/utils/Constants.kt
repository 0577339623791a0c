/*
 * Shared JSON error keys, HTTP header names and the bearer prefix.
 */
package net.cyritro.campusdigitalservices.domain.utils

const val MESSAGE = "message"
const val STATUS = "status"

const val AUTHORIZATION = "Authorization"
const val BEARER = "Bearer "
const val API_VERSION = "X-API-Version"
