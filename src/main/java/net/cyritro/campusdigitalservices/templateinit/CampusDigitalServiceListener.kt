/*
 * Callback for CampusDigitalServices.init, receiving the ready instance or the configuration
 * error.
 */
package net.cyritro.campusdigitalservices.templateinit

import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError

interface CampusDigitalServiceListener {
    fun onSuccess(cds: CampusDigitalServices)
    fun onFailure(error: GetServicesConfigurationError)
}
