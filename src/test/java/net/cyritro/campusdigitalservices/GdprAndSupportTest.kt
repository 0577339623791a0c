package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.viewmodel.GDPRCancelViewModel
import net.cyritro.campusdigitalservices.viewmodel.UserSupportViewModel
import net.cyritro.campusdigitalservices.viewmodel.utils.ScreenState
import net.cyritro.campusdigitalservices.viewmodel.utils.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.await

@RunWith(RobolectricTestRunner::class)
class GdprAndSupportTest {

    @Test
    fun gdprCancellationIsRecordedAndWithdrawsTheTerms() {
        val viewModel = GDPRCancelViewModel(Services.setUp(token = "second-student-token"))
        viewModel.gdprCancel("I am moving abroad")
        await { viewModel.liveDataGDPRCancel.value }
        assertEquals(listOf(mapOf("token" to "second-student-token", "reason" to "I am moving abroad")),
            CampusApiStandIn.records<List<Map<String, Any?>>>()["cancellations"])

        viewModel.getUserInf()
        assertFalse(await { viewModel.liveUserSantanderBenefits.value }.userSantanderBenefits.userHasTerms())
    }

    @Test
    fun gdprCancellationWithoutAcceptedTermsGivesTheErrorBodysTermsNotAccepted() {
        val viewModel = GDPRCancelViewModel(Services.setUp())
        viewModel.gdprCancel("I am moving abroad")
        val error = await { viewModel.liveDataGDPRCancelError.value } as GDPRCancelError.TermsNotAccepted
        assertEquals("the terms of service were not accepted", error.body)
        assertTrue(CampusApiStandIn.records<List<Map<String, Any?>>>()["cancellations"]!!.isEmpty())
    }

    @Test
    fun supportRequestTypesAndANewRequest() {
        val viewModel = UserSupportViewModel(Services.setUp())
        viewModel.getRequest()
        assertEquals(Status.LOADING, viewModel.liveDataGetRequest.value!!.status)
        val groups = await { viewModel.liveDataGetRequest.value?.takeIf { it.status == Status.SUCCESS } }.data!!
        assertEquals(listOf("Academic", "App"), groups.map { it.groupName })
        assertEquals(listOf("certificate", "grade-review"), groups[0].requestListType.map { it.requestId })
        assertEquals("<p>Enrolment or grades certificate.</p>", groups[0].requestListType[0].requestHelperHtml)

        viewModel.sendRequest("The timetable does not load", "Timetable", "app-issue")
        assertEquals(ScreenState.Success, await { viewModel.liveDataSendRequest.value?.takeIf { it.status == Status.SUCCESS } }.data)
        val request = CampusApiStandIn.records<List<Map<String, Any?>>>()["supportRequests"]!!.single()
        assertEquals(listOf("app-issue", "Timetable", "The timetable does not load", "en-US"),
            listOf(request["requestId"], request["title"], request["message"], request["language"]))

        viewModel.sendRequest("Please", "Refund", "refund")
        val rejected = await { viewModel.liveDataSendRequest.value?.takeIf { it.status == Status.ERROR } }
        assertEquals(ScreenState.ServerError, rejected.data)
    }

    @Test
    fun deniedTokenNeedsLogout() {
        val viewModel = UserSupportViewModel(Services.setUp(token = "expired-token"))
        viewModel.getRequest()
        assertEquals(Status.ERROR_NEED_LOGOUT, await { viewModel.liveDataGetRequest.value?.takeIf { it.status != Status.LOADING } }.status)
        viewModel.sendRequest("The timetable does not load", "Timetable", "app-issue")
        assertEquals(Status.ERROR_NEED_LOGOUT, await { viewModel.liveDataSendRequest.value?.takeIf { it.status != Status.LOADING } }.status)
    }
}
