package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.domain.listener.GetBannersListListener
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.viewmodel.GetAdvertisementsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.app
import standin.Services.await

@RunWith(RobolectricTestRunner::class)
class BannersTest {

    @Test
    fun viewModelPublishesBannersOnceTheUserArrivesAndSendsTheirAnalytics() {
        val retrofit = Services.start()
        val viewModel = GetAdvertisementsViewModel(retrofit)
        val published = mutableListOf<CampusDigitalBannersList>()
        viewModel.liveDataBannerListMediatorLiveData.observeForever { published.add(it) }

        viewModel.getAdvertisements(true, ServicesConfigurationManager.getReadInstance(app))
        await { viewModel.liveDataBannerList.value }
        assertTrue(published.isEmpty())
        viewModel.getUserInf()
        val banners = await { published.firstOrNull() }

        assertEquals(listOf("benefit-scholarships", "benefit-discounts"), banners.registerBanners.map { it.bannerId })
        assertEquals(listOf("entity-enrolment"), banners.entityBanners.map { it.bannerId })
        val santander = banners.santanderBanners
        assertEquals(listOf("santander-card", "santander-travel"), santander.map { it.bannerId })
        assertEquals(listOf(LegalTermsType.Financial, LegalTermsType.NoFinancial), santander.map { it.legalTermsType })
        assertEquals(listOf(BannerUrlType.EXTERNAL, BannerUrlType.INTERNAL), santander.map { it.bannerUrlType })
        assertEquals(listOf(true, false), santander.map { it.refreshUrl })
        assertEquals("https://campus.example/img/card.png", santander[0].imageUrl)

        viewModel.sendBannerGetAnalytics(banners)
        val event = CampusApiStandIn.received("analytics/event").single()["body"] as Map<*, *>
        assertEquals("banner_get", event["eventName"])
        assertEquals(mapOf("bannerId" to "entity-enrolment, santander-card, santander-travel"), event["params"])
        viewModel.sendBannerMetric("santander-card")
        assertEquals(200.0, CampusApiStandIn.received("advertisements/santander-card/click").single()["status"])
    }

    @Test
    fun sdkBannersListIsTheSplitAdvertisements() {
        Services.start()
        val banners = Services.answer { done ->
            CampusDigitalServices.instance.getBannersList(object : GetBannersListListener {
                override fun onGetBannersListSuccess(banners: CampusDigitalBannersList) = done(banners)
                override fun onGetBannersListFailure(error: GetBannersListError) = throw AssertionError("$error")
            })
        }
        assertEquals(listOf("benefit-scholarships", "benefit-discounts"), banners.registerBanners.map { it.bannerId })
        assertEquals(listOf("entity-enrolment"), banners.entityBanners.map { it.bannerId })
        assertEquals(listOf("santander-card", "santander-travel"), banners.santanderBanners.map { it.bannerId })
    }

    @Test
    fun deniedTokenReachesTheAccessDeniedBranches() {
        val retrofit = Services.setUp(token = "expired-token")
        AnalyticsHelper.initAnalytics(app, "campus-norte-042", "Campus Norte")
        val viewModel = GetAdvertisementsViewModel(retrofit)

        viewModel.getAdvertisements(true, ServicesConfigurationManager.getReadInstance(app))
        val error = await { viewModel.liveAdvertisementsError.value }
        assertTrue(error is GetBannersListError.AccessDenied)
        assertEquals(401, (error as GetBannersListError.AccessDenied).statusCode)

        viewModel.sendBannerGetAnalytics(CampusDigitalBannersList(arrayListOf(), arrayListOf(), arrayListOf()))
        assertFalse(await { viewModel.liveSendBannerGetAnalytics.value })
        viewModel.sendBannerMetric("santander-card")
        assertEquals(401, await { viewModel.liveSentBannerMetrics.value }.statusCode)
    }
}
