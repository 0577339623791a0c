package net.cyritro.campusdigitalservices

import android.app.AlertDialog
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.network.RetrofitProvider
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.data.model.advertisements.CustomBanner
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerWebView
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.CompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndCompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionsFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsWebFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.ThanYouPageWebFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionOpenWebViewListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.CampusApiStandIn
import standin.Screens
import standin.Screens.awaitScreen
import standin.Screens.click
import standin.Services

@RunWith(RobolectricTestRunner::class)
class TermsFlowTest {
    private val host = Screens.HostListener()
    private val hostId = R.id.terms_content_fragment
    private lateinit var container: TermsConditionContainerFragment
    private lateinit var activity: ActivityController<FragmentActivity>

    /** Opens a benefit banner's content as the carousel does, for [token]'s student. */
    private fun open(type: LegalTermsType, token: String = CampusApiStandIn.TOKEN, refreshUrl: Boolean = false) {
        Services.start(token)
        val banner = Banner("benefit-scholarships", type, "https://campus.example/benefits/scholarships",
            BannerUrlType.INTERNAL, refreshUrl)
        container = Screens.bannerContent(banner, host)
        activity = Screens.show(container)
    }

    private inline fun <reified T : Fragment> screen(): T = awaitScreen(container, hostId)

    /** Selects every box and accepts, as the student does on the terms screen. */
    private fun acceptAll() {
        val terms = screen<TermsConditionsFragment>().binding
        click(terms.campusServiceTermsConditionCheckBoxSelectAll)
        click(terms.termisConditionButtonAcept.getButtonPrimary())
    }

    private fun puts() = CampusApiStandIn.received("santander-advantages/user").count { it["method"] == "PUT" }

    /** The first analytics event named [name] that the stand-in got. */
    private fun event(name: String) = Services.await {
        CampusApiStandIn.received("analytics/event").map { it["body"] as Map<*, *> }.firstOrNull { it["eventName"] == name }
    }

    @Test
    fun containerHostsTheTermsAndBackAtItsRootCancelsAndCloses() {
        open(LegalTermsType.Financial)
        screen<TermsConditionsFragment>()
        assertEquals(R.id.termsConditionsFragment, Screens.navController(container, hostId).currentDestination!!.id)

        container.requireActivity().onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertEquals(listOf("cancel", "close"), host.calls)
    }

    @Test
    fun acceptedStudentGoesToTheBannerThroughAFreshSingleUseUrl() {
        open(LegalTermsType.NoFinancial, token = "third-student-token", refreshUrl = true)
        val web = screen<CarouselBannerWebView>()
        assertEquals(1, CampusApiStandIn.received("advertisements/benefit-scholarships/url").size)
        assertTrue(shadowOf(web.webView).lastLoadedUrl.startsWith(CampusApiStandIn.start() + "once/"))

        click(web.requireView().findViewById(R.id.imageNavigationClose))
        assertEquals(listOf("close"), host.calls)
    }

    @Test
    fun acceptingTheTermsSendsThemAndGoesOnToTheProfile() {
        open(LegalTermsType.Financial)
        val terms = screen<TermsConditionsFragment>().binding
        assertEquals("Campus benefits", terms.termsConditionTitleHeader.text.toString())
        val rows = terms.termsConditionsCheckBoxList
        assertEquals(2, rows.childCount)
        assertFalse(terms.termisConditionButtonAcept.getButtonPrimary().isEnabled)

        acceptAll()
        screen<CompleteProfileFragment>()
        val stored = CampusApiStandIn.profile()["termsOfService"] as List<*>
        assertEquals(listOf(true, true), stored.map { (it as Map<*, *>)["status"] })
        assertEquals(mapOf("originType" to "campusBenefitFinancial", "originElement" to "banner"),
            event("user_terms_accepted_origin")["params"])
    }

    @Test
    fun aLaterBannerWithoutUrlClosesInsteadOfOpeningTheWeb() {
        open(LegalTermsType.NoFinancial, token = "third-student-token")
        click(screen<CarouselBannerWebView>().requireView().findViewById(R.id.imageNavigationClose))
        container = Screens.bannerContent(CustomBanner.buildBanner(LegalTermsType.NoFinancial), host)
        container.setTermsConditionOpenWebViewListener(object : TermsConditionOpenWebViewListener {
            override fun onOpenWeb(fragment: Fragment) { host.calls += "web" }
        })
        Screens.show(container)
        assertEquals(listOf("close", "close"), Services.await { host.calls.takeIf { it.size == 2 } })
    }

    @Test
    fun minorIsToldAndTheFlowCloses() {
        open(LegalTermsType.NoFinancial, token = "second-student-token")
        val dialog = Services.await { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals(Services.app.getString(R.string.campus_services_error_under_age_text),
            shadowOf(dialog).message.toString())
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertEquals(listOf("cancel", "close"), host.calls)
    }

    @Test
    fun completingTheProfileChecksTheEmailAndSavesIt() {
        open(LegalTermsType.Financial)
        acceptAll()
        val profile = screen<CompleteProfileFragment>().binding
        profile.etUserEmail.setText("ana-at-campus")
        click(profile.btEditProfile.getButtonPrimary())
        val error = ShadowDialog.getLatestDialog()
        assertEquals(Services.app.getString(R.string.campus_services_error_dialog_format_email_incorrect),
            error.findViewById<TextView>(R.id.tv_message).text.toString())
        error.dismiss()

        profile.etUserEmail.setText("ana@campus.edu")
        click(profile.btEditProfile.getButtonPrimary())
        screen<EndCompleteProfileFragment>()
        assertEquals("ana@campus.edu", (CampusApiStandIn.profile()["userProfile"] as Map<*, *>)["personalMail"])
    }

    @Test
    fun profileComeBackToShowsEachInterestOnce() {
        open(LegalTermsType.Financial)
        acceptAll()
        screen<CompleteProfileFragment>()
        val fragments = activity.get().supportFragmentManager
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        Screens.idle()
        fragments.popBackStack()
        val profile = screen<CompleteProfileFragment>().binding
        Services.await { profile.spinnerNation.adapter }
        assertEquals(3, profile.tagGroup.childCount)
    }

    @Test
    fun financialThankYouPageOpensAFreshUrlOutsideAndCloseEndsInTheBanner() {
        open(LegalTermsType.Financial)
        acceptAll()
        val profile = screen<CompleteProfileFragment>().binding
        val saves = puts()
        click(profile.btEditProfile.findViewById<Button>(R.id.cd_sticky_button_secondary))

        val end = screen<EndCompleteProfileFragment>()
        assertEquals(saves, puts())
        assertEquals("Your financial benefits are active.", end.binding.tvHeaderText.text.toString())
        click(end.binding.btMain.getButtonPrimary())
        val chooser = Services.await { shadowOf(Services.app).nextStartedActivity }
        val target = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(1, CampusApiStandIn.received("thank-you-page/bl/url").size)
        assertTrue(target.dataString!!.startsWith(CampusApiStandIn.start() + "once/"))

        click(end.binding.btMain.findViewById<Button>(R.id.cd_sticky_button_secondary))
        assertEquals("https://campus.example/benefits/scholarships", shadowOf(screen<CarouselBannerWebView>().webView).lastLoadedUrl)
        assertEquals(listOf("finished"), host.calls)
    }

    @Test
    fun thankYouPageLeftBeforeItsFreshUrlComesOpensNothing() {
        open(LegalTermsType.Financial)
        acceptAll()
        click(screen<CompleteProfileFragment>().binding.btEditProfile.findViewById<Button>(R.id.cd_sticky_button_secondary))
        check(screen<EndCompleteProfileFragment>().binding.btMain.getButtonPrimary().performClick())
        activity.pause().stop().destroy()

        CampusApiStandIn.received("thank-you-page/bl/url")
        Services.awaitCalls(RetrofitProvider.getClient(context = Services.app))
        Screens.idle()
        assertNull(shadowOf(Services.app).nextStartedActivity)
    }

    @Test
    fun thankYouPageOpensItsTargetInsideWithItsTitle() {
        open(LegalTermsType.NoFinancial)
        acceptAll()
        click(screen<EndCompleteProfileFragment>().binding.btMain.getButtonPrimary())
        val page = screen<ThanYouPageWebFragment>()
        assertEquals("https://campus.example/benefits", shadowOf(page.webView).lastLoadedUrl)
        Screens.idle()
        val header = page.requireView().findViewById<CampusDigitalHeader>(R.id.template_base_web_view_header)
        assertEquals("Thank you", header.findViewById<TextView>(R.id.txtTitle).text.toString())

        click(header.findViewById(R.id.imageNavigationClose))
        screen<EndCompleteProfileFragment>()
    }

    @Test
    fun legalLinkOpensTheDocumentInTheDeviceLocale() {
        open(LegalTermsType.NoFinancial)
        val row = screen<TermsConditionsFragment>().binding.termsConditionsCheckBoxList
            .findViewById<TextView>(R.id.campus_service_terms_condition_check_box_container_tv)
        val text = row.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).minBy { text.getSpanStart(it) }.onClick(row)
        Screens.idle()

        val page = screen<TermsWebFragment>().binding
        assertEquals("https://campus.example/legal/en_US/notice", shadowOf(page.webViewPolicies).lastLoadedUrl)
        assertEquals("Legal notice", page.templateTermsWebHeader.findViewById<TextView>(R.id.txtTitle).text.toString())
        click(page.templateTermsWebHeader.findViewById(R.id.imageNavigationBack))
        screen<TermsConditionsFragment>()
    }

    @Test
    fun screensSendTheirViewOnResumeAndADeniedEventMeansTheTokenExpired() {
        open(LegalTermsType.Financial)
        acceptAll()
        screen<CompleteProfileFragment>()
        val name = Services.app.getString(R.string.template_activity_complete_profile)
        assertEquals(mapOf("screenName" to name), Services.await { screenViews().lastOrNull()?.takeIf { it["screenName"] == name } })

        CampusDigitalServices.instance.updateToken("expired-token")
        activity.pause().resume()
        Services.await { host.calls.takeIf { "tokenExpired" in it } }
        assertEquals(2, screenViews().count { it["screenName"] == name })
    }

    private fun screenViews() = CampusApiStandIn.received("analytics/event")
        .map { it["body"] as Map<*, *> }.filter { it["eventName"] == "campusapp_screen_view" }.map { it["params"] as Map<*, *> }
}
