/*
 * Carries the data payload of GetServicesConfigurationResponse, with two nested objects parsed by
 * their own classes and the entity name and id kept as strings.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class GetServicesConfigurationDataResponse(
    @SerializedName("santanderAdvantages")
    val santanderAdvantages: SantanderAdvantagesResponse,
    @SerializedName("theme")
    val theme: ThemeResponse,
    @SerializedName("entityName")
    val entityName: String,
    @SerializedName("entityId")
    val entityId: String
)
