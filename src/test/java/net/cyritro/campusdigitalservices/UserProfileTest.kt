package net.cyritro.campusdigitalservices

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefitsProfile
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.request.UserProfileRequest
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.respository.GetUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.domain.respository.UpdateUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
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
        val retrofit = Services.setUp()
        val terms = TermsConditionsViewModel(retrofit)
        val complete = CompleteViewModel(retrofit)
        terms.getUserInf()
        complete.getUserInf()
        val user = (await { terms.liveUserSantanderBenefits.value } as UserResultSuccess.GetUserSuccess).user
        assertEquals(user, await { complete.liveUserSantanderBenefits.value }.userSantanderBenefits)
        assertEquals(1, CampusApiStandIn.received("santander-advantages/user").size)
        assertEquals("ana.souza@mail.example", user.profile.personalMail)
        assertFalse(UserObservable.userHasTermsOfService)

        user.termsOfService.filter { it.type == "allowed" }.forEach { it.status = true }
        terms.sendTerms(user)
        val accepted = await { (complete.liveUserSantanderBenefits.value as? UserResultSuccess.UpdateUserSuccess)?.user }
        assertTrue(accepted.userHasTerms())
        assertTrue(UserObservable.userHasTermsOfService)

        complete.updateUser(accepted.copy(profile = accepted.profile.copy(personalMail = "ana@campus.example")))
        await { terms.liveUserSantanderBenefits.value?.userSantanderBenefits?.takeIf { it.profile.personalMail == "ana@campus.example" } }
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
        val viewModel = MyDataBSViewModel(Services.setUp(token = "expired-token"))
        viewModel.getUserInf()
        assertTrue(await { viewModel.liveUserSantanderBenefitsError.value } is GetUserSantanderBenefitsError.AccessDenied)

        val retrofit = Services.setUp()
        val myData = MyDataBSViewModel(retrofit)
        myData.getUserInf()
        val user = await { myData.liveUserSantanderBenefits.value }.userSantanderBenefits
        myData.updateUser(user.copy(profile = user.profile.copy(personalMail = "ana-at-campus")))
        val rejected = await { myData.liveUpdateUserSantanderBenefitsError.value } as UpdateUserSantanderBenefitsError.BadRequest
        assertEquals("invalid personalMail", rejected.body)
    }

    @Test
    fun callsRunningTogetherOnOneRepositoryEachGetTheirOwnResult() {
        val retrofit = Services.setUp()
        val students = listOf(CampusApiStandIn.TOKEN, "second-student-token")
        val gets = GetUserSantanderBenefitsRepository(retrofit)
        val fetched = students.map { token -> CoroutineScope(Dispatchers.IO).async { gets.getUserSantanderBenefits(token).first() } }
        // The fetches are answered before the updates are sent, and the main thread hands on no
        // answer before all four requests are out.
        CampusApiStandIn.received("santander-advantages/user", count = 2)
        val updates = UpdateUserSantanderBenefitsRepository(retrofit)
        val updated = students.map { token ->
            val mail = token.substringBefore("-token") + "@campus.example"
            CoroutineScope(Dispatchers.IO).async {
                updates.updateUserSantanderBenefits(token, UpdateUserSantanderBenefitsRequest(UserProfileRequest(null, null, mail), null)).first()
            }
        }
        CampusApiStandIn.received("santander-advantages/user", count = 4)
        fun mails(results: List<Deferred<ResultOf<UserSantanderBenefits>>>) =
            results.map { (await { it.takeIf { it.isCompleted } }.getCompleted() as ResultOf.Success).value.profile.personalMail }
        assertEquals(listOf("ana.souza@mail.example", "rui.costa@mail.example"), mails(fetched))
        assertEquals(listOf("student@campus.example", "second-student@campus.example"), mails(updated))
    }

    @Test
    fun userIsFetchedAgainAfterAnAbandonedOrFailedFetch() {
        val retrofit = Services.setUp()
        // A screen closed while its fetch runs: the next screen still gets the user, once the
        // closed screen's fetch has ended.
        val closed = ViewModelStore()
        ViewModelProvider(closed, CompleteViewModel.CompleteViewModelFactory(retrofit))[CompleteViewModel::class.java].getUserInf()
        closed.clear()
        val next = CompleteViewModel(retrofit)
        await { next.getUserInf(); next.liveUserSantanderBenefits.value }

        // A key that heard a fetch fail hears the next fetch when it subscribes again.
        Services.setUp(token = "expired-token")
        val heard = mutableListOf<Any>()
        fun subscribe() = UserObservable.getInstance().addSubscribe("host", MainScope(), retrofit, { heard += it }, { heard += it })
        subscribe()
        await { heard.firstOrNull() as? GetUserSantanderBenefitsError.AccessDenied }
        CampusDigitalServices.cyritroToken = CampusApiStandIn.TOKEN
        subscribe()
        await { heard.getOrNull(1) as? UserResultSuccess.GetUserSuccess }
    }

    @Test
    fun userIsMinorUntilTheyTurnEighteen() {
        fun bornDaysAfter18YearsAgo(days: Int): UserSantanderBenefits {
            val birth = Calendar.getInstance().apply { add(Calendar.YEAR, -18); add(Calendar.DAY_OF_YEAR, days) }
            return UserSantanderBenefits(arrayListOf(),
                UserSantanderBenefitsProfile(emptyList(), "", "", SimpleDateFormat("dd/MM/yyyy").format(birth.time)))
        }
        assertFalse(bornDaysAfter18YearsAgo(-15).isUserMinor())
        assertFalse(bornDaysAfter18YearsAgo(0).isUserMinor())
        assertTrue(bornDaysAfter18YearsAgo(15).isUserMinor())
    }
}
