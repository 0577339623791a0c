package net.cyritro.campusdigitalservices.utils

/**
 * The version name is a fixed literal and changes only by editing it here.
 */
object ServicesUtils {

    /**
     * Gets the current version name of the services.
     *
     * @return A string representing the current version name.
     */
    val servicesVersionName: String
        get() = "4.2.0"
}
