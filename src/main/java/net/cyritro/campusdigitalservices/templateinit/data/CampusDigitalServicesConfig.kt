package net.cyritro.campusdigitalservices.templateinit.data

/**
 * cyritroToken is a var, but init copies its value once.
 */
data class CampusDigitalServicesConfig(
    var cyritroToken: String,
)
