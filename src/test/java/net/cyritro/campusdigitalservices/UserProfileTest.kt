/*
 * Exercises the user-profile view models against the test server. It checks that several view
 * models share one fetch and see each other's updates through UserObservable, that a denied token
 * or a rejected update reaches the matching error LiveData, and that isUserMinor turns false on
 * the eighteenth birthday. Each test calls Services.setUp itself. setUp also empties
 * UserObservable's subscribers and the server's request log, and the request counts below depend
 * on both.
 */
package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefitsProfile
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.utils.UserObservable.UserResultSuccess
import net.cyritro.campusdigitalservices.viewmodel.CompleteViewModel
import net.cyritro.campusdigitalservices.viewmodel.MyDataBSViewModel
import net.cyritro.campusdigitalservices.viewmodel.TermsConditionsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.await
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {

    @Test
    fun profileIsFetchedOnceForAllViewModelsAndUpdatesComeBack() {
        // There is no @Before here because each test picks its own token, and the second test
        // calls setUp twice.
        val retrofit = Services.setUp()
        val terms = TermsConditionsViewModel(retrofit)
        val complete = CompleteViewModel(retrofit)
        // Both view models ask for the user before either result arrives. The single request
        // counted below shows that the second call is served by the first fetch.
        terms.getUserInf()
        complete.getUserInf()
        val user = (await { terms.liveUserSantanderBenefits.value } as UserResultSuccess.GetUserSuccess).user
        assertEquals(user, await { complete.liveUserSantanderBenefits.value }.userSantanderBenefits)
        assertEquals(1, CampusApiStandIn.received("santander-advantages/user").size)
        assertEquals("ana.souza@mail.example", user.profile.personalMail)
        // The fetched profile has no accepted terms, so the shared flag starts false.
        assertFalse(UserObservable.userHasTermsOfService)

        // This marks every term of type "allowed" as accepted, in place. sendTerms then sends the
        // changed user.
        user.termsOfService.filter { it.type == "allowed" }.forEach { it.status = true }
        terms.sendTerms(user)
        // The update is awaited on the other view model. This shows UserObservable delivers
        // UpdateUserSuccess to every subscriber, not only to the sender.
        val accepted = await { (complete.liveUserSantanderBenefits.value as? UserResultSuccess.UpdateUserSuccess)?.user }
        assertTrue(accepted.userHasTerms())
        assertTrue(UserObservable.userHasTermsOfService)

        // copy keeps the accepted terms and changes only the mail. The terms view model is then
        // awaited until it sees the new mail.
        complete.updateUser(accepted.copy(profile = accepted.profile.copy(personalMail = "ana@campus.example")))
        await { terms.liveUserSantanderBenefits.value?.userSantanderBenefits?.takeIf { it.profile.personalMail == "ana@campus.example" } }
        // This waits for three requests to the user path: the fetch, the terms update and this
        // profile update. last() is the profile update, whose body holds userProfile with three
        // fields and no termsOfService.
        val update = CampusApiStandIn.received("santander-advantages/user", count = 3).last()
        assertEquals(mapOf("personalMail" to "ana@campus.example", "nationality" to "Brazil", "interests" to listOf("sports")),
            (update["body"] as Map<*, *>)["userProfile"])
        assertFalse((update["body"] as Map<*, *>).containsKey("termsOfService"))

        // The server keeps both changes: a new fetch gives them back.
        complete.getNewUserInstance()
        val fetched = await { (terms.liveUserSantanderBenefits.value as? UserResultSuccess.GetUserSuccess)?.user }
        assertEquals("ana@campus.example", fetched.profile.personalMail)
        assertTrue(fetched.userHasTerms())
    }

    @Test
    fun deniedTokenAndRejectedUpdateReachTheirErrors() {
        // The expired token makes the server deny the fetch. The denial must arrive in the error
        // LiveData as AccessDenied, not as a user.
        val viewModel = MyDataBSViewModel(Services.setUp(token = "expired-token"))
        viewModel.getUserInf()
        assertTrue(await { viewModel.liveUserSantanderBenefitsError.value } is GetUserSantanderBenefitsError.AccessDenied)

        // A second setUp with the default token resets the server and the shared state before the
        // update case.
        val retrofit = Services.setUp()
        val myData = MyDataBSViewModel(retrofit)
        myData.getUserInf()
        val user = await { myData.liveUserSantanderBenefits.value }.userSantanderBenefits
        // The server rejects this mail value. The update fails as BadRequest, and the server's
        // text is in body.
        myData.updateUser(user.copy(profile = user.profile.copy(personalMail = "ana-at-campus")))
        val rejected = await { myData.liveUpdateUserSantanderBenefitsError.value } as UpdateUserSantanderBenefitsError.BadRequest
        assertEquals("invalid personalMail", rejected.body)
    }

    @Test
    fun userIsMinorUntilTheyTurnEighteen() {
        // Builds a user whose birth date, formatted dd/MM/yyyy, is today minus 18 years, shifted
        // by the given number of days. A negative number means the eighteenth birthday has already
        // passed.
        fun bornDaysAfter18YearsAgo(days: Int): UserSantanderBenefits {
            val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_YEAR, days) }
            return UserSantanderBenefits(arrayListOf(),
                UserSantanderBenefitsProfile(emptyList(), "", "", SimpleDateFormat("dd/MM/yyyy").format(birth.time)))
        }
        // Born 15 days before that date, the user is already 18 and not a minor. Born 15 days
        // after it, the user is still 17.
        assertFalse(bornDaysAfter18YearsAgo(-15).isUserMinor())
        assertTrue(bornDaysAfter18YearsAgo(15).isUserMinor())
    }
}
