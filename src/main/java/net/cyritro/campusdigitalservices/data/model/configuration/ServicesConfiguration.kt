/*
 * Groups an entity's name and id with its advantages section and theme.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class ServicesConfiguration (
    val entityName: String,
    val entityId: String,
    val santanderAdvantages: SantanderAdvantages,
    val theme: Theme,
)
