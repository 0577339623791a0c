/*
 * Names the preference files that managers store their data in, one constant per manager.
 */
package net.cyritro.campusdigitalservices.data.manager

object SharedPreferencesNames {
    const val ServicesConfigurationManager = "campus_digital_service_configuration"
    const val WidgetListManager = "campus_digital_service_widget_list"
}
