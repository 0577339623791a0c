/*
 * Holds a user's terms-of-service entries and profile, and answers questions about them. The
 * commercial checks match entries whose type contains "comercial", and a null type never matches.
 * userHasCommercialAccepted and userHasTerms also require status to be true, with null counting as
 * false. isUserMinor reads the birthdate as dd/MM/yyyy and returns false when it is empty or fails
 * to parse.
 */
package net.cyritro.campusdigitalservices.data.model.user

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar

data class UserSantanderBenefits(
    var termsOfService: ArrayList<TermsOfService>,
    var profile: UserSantanderBenefitsProfile

) {

    // Methods
    fun getAllTermsOfServiceOfCommercial(): ArrayList<TermsOfService> =
        ArrayList(this.termsOfService.filter { x -> x.type?.contains("comercial") ?: false })


    @SuppressLint("SimpleDateFormat")
    fun isUserMinor(): Boolean {
        if (this.profile.birthdate == "")
            return false

        try {
            val parsed =
                SimpleDateFormat("dd/MM/yyyy").parse(this.profile.birthdate) ?: return false

            val now: Calendar = Calendar.getInstance()
            val dob: Calendar = Calendar.getInstance()
            dob.time = parsed

            // Example: born 15/06/2006 and checked on 10/03/2024 gives 2024 - 2006 = 18. March is
            // before June, so age drops to 17 and the user counts as a minor.
            var age = now[Calendar.YEAR] - dob[Calendar.YEAR]
            // Month and day, not the day of the year, which a leap year shifts after February.
            if (now[Calendar.MONTH] < dob[Calendar.MONTH] ||
                now[Calendar.MONTH] == dob[Calendar.MONTH] && now[Calendar.DAY_OF_MONTH] < dob[Calendar.DAY_OF_MONTH])
                age--

            return age < 18
        } catch (e: Exception) {
            return false
        }
    }

    fun userHasCommercial(): Boolean =
        this.termsOfService.any { x -> x.type?.contains("comercial") ?: false }

    fun userHasCommercialAccepted(): Boolean =
        this.termsOfService.any { x -> x.type?.contains("comercial") ?: false && x.status ?: false }

    fun userHasTerms(): Boolean =
        this.termsOfService.find { x -> x.type?.contains("allowed") ?: false && x.status ?: false } != null
}
