package net.cyritro.campusdigitalservices

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CampusApiStandIn
import standin.Services
import standin.Services.app
import standin.Services.await

@RunWith(RobolectricTestRunner::class)
class ServicesConfigurationManagerTest {
    @Before
    fun setUp() {
        Services.setUp()
    }

    @Test
    fun initFetchesStoresAndCallsBackWithTheEntity() {
        var entity: List<String>? = null
        ServicesConfigurationManager.initServiceConfiguration(app, { name, id, _ -> entity = listOf(name, id) },
            { throw AssertionError("configuration failed: $it") })

        assertEquals(listOf("Campus Norte", "campus-norte-042"), await { entity })
        assertTrue(ServicesConfigurationManager.isSantanderAdvantagesEnabled())
        val request = CampusApiStandIn.received("santander-advantages/config").single()
        assertEquals("Bearer ${CampusApiStandIn.TOKEN}", (request["headers"] as Map<*, *>)["authorization"])

        // Stored encrypted (no key in the clear), and read back by a new read instance.
        assertFalse(app.getSharedPreferences("campus_digital_service_configuration", 0).all.containsKey("service_configuration"))
        val stored = ServicesConfigurationManager.getReadInstance(app)
        assertEquals("#0A5C36", stored.getMainColor())
        assertEquals("pt-BR", stored.getLocale())
        assertEquals("campus-norte-042", stored.getEntityId())
        assertEquals(listOf("sports", "languages", "travel"), stored.getInterestList().map { it.interest })
        assertEquals("Campus benefits", stored.getFeedTable()!!.header.title)
        assertEquals(listOf("offers"), stored.getTermsCheckBoxListWithType("comercial").map { it.id })
        assertEquals(listOf("terms"), stored.getTermsCheckBoxListWithType("allowed").map { it.id })
        assertEquals("https://campus.example/benefits", stored.getTankYouPage().buttonConfig!!.targetUrl)
        assertEquals("https://campus.example/benefits/account", stored.getThankYouPageBL().buttonConfig!!.targetUrl)
        assertEquals("https://campus.example/legal/{locale}/privacy",
            stored.getSanTermsWithLegalSubMenuOptionItem(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)!!.url)
        val banners = stored.getBenefitsBanners()
        assertEquals(listOf("benefit-scholarships", "benefit-discounts"), banners.map { it.bannerId })
        assertEquals(listOf(LegalTermsType.Financial, LegalTermsType.NoFinancial), banners.map { it.legalTermsType })
        assertEquals(listOf(BannerUrlType.INTERNAL, BannerUrlType.EXTERNAL), banners.map { it.bannerUrlType })
        assertEquals(listOf("Scholarships", "Discounts"), banners.map { it.name })
        assertEquals(listOf(true, false), banners.map { it.refreshUrl })
    }
}
