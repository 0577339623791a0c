/*
 * Profile values; the response mappers replace missing ones with empty strings.
 */
package net.cyritro.campusdigitalservices.data.model.user

data class UserSantanderBenefitsProfile(var interest: List<String>, var nationality: String, var personalMail: String, var birthdate: String)
