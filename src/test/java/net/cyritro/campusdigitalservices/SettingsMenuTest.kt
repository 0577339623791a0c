package net.cyritro.campusdigitalservices

import android.app.AlertDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ManageCommunicationsFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MyDataBSFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.SettingSelectionFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPostViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPreViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndCompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionsFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsWebFragment
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.utils.UserObservable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import standin.Screens.click
import standin.Services

@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    private val calls = mutableListOf<String>()
    private val hostId = R.id.menu_content_fragment
    private lateinit var menu: MenuContainerFragment
    private lateinit var activity: ActivityController<FragmentActivity>

    private val listener = object : ShowMenuListener, CloseMenuListener {
        override fun onAccessDenied() { calls += "accessDenied" }
        override fun onCloseMenu(fragment: Fragment) { calls += "close" }
    }

    /** Opens the menu that the SDK's showMenuFragment gives, for [token]'s student. */
    private fun open(token: String = "third-student-token") {
        startFor(token)
        menu = CampusDigitalServices.instance.showMenuFragment(listener, listener) as MenuContainerFragment
        activity = Screens.show(menu)
    }

    /** The SDK started for [token]'s student; an expired token comes after init, before the profile is fetched. */
    private fun startFor(token: String) {
        if (token != "expired-token") {
            Services.start(token)
            return
        }
        Services.start()
        UserObservable.unSubscribeAll()
        CampusDigitalServices.instance.updateToken(token)
    }

    private inline fun <reified T : Fragment> screen(): T = Screens.awaitScreen(menu, hostId)

    private fun destination() = Screens.navController(menu, hostId).currentDestination!!.id

    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun button(view: CampusDigitalButton) = view.findViewById<Button>(R.id.cd_button)

    private fun positive() = Services.await { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        .getButton(AlertDialog.BUTTON_POSITIVE)

    private fun back(header: CampusDigitalHeader) = click(header.findViewById(R.id.imageNavigationBack))

    @Test
    fun acceptedTermsGetTheSettingsAndBackAtTheRootClosesTheMenu() {
        open()
        screen<SettingSelectionFragment>()
        activity.get().onBackPressedDispatcher.onBackPressed()
        Screens.idle()
        assertEquals(listOf("close"), calls)
    }

    @Test
    fun termsNotAcceptedGetTheTermsFlowWhoseFinishLeadsToTheSettings() {
        open(CampusApiStandIn.TOKEN)
        val terms = screen<TermsConditionsFragment>().binding
        assertEquals(R.id.termsConditionsFragment, destination())
        click(terms.termsConditionsCheckBoxList.checkBoxList.first().checkBox)
        click(terms.termisConditionButtonAcept.getButtonPrimary())
        click(screen<EndCompleteProfileFragment>().binding.btMain.findViewById<Button>(R.id.cd_sticky_button_secondary))
        screen<SettingSelectionFragment>()
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun termsFlowKeepsItsPlaceWhenTheMenuComesBack() {
        open(CampusApiStandIn.TOKEN)
        val rows = screen<TermsConditionsFragment>().binding.termsConditionsCheckBoxList
        val row = rows.findViewById<TextView>(R.id.campus_service_terms_condition_check_box_container_tv)
        (row.text as Spanned).run { getSpans(0, length, ClickableSpan::class.java).first().onClick(row) }
        screen<TermsWebFragment>()

        val fragments = activity.get().supportFragmentManager
        fragments.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        Screens.idle()
        fragments.popBackStack()
        screen<TermsWebFragment>()
        assertEquals(R.id.termsWebFragment, destination())
    }

    @Test
    fun deniedTokenTellsTheHostAndClosesTheMenu() {
        open("expired-token")
        click(positive())
        assertEquals(listOf("accessDenied", "close"), calls)
    }

    @Test
    fun tokenExpiredInTheTermsFlowReachesTheMenusHost() {
        open(CampusApiStandIn.TOKEN)
        val terms = screen<TermsConditionsFragment>().binding
        CampusDigitalServices.instance.updateToken("expired-token")
        click(terms.termsConditionsCheckBoxList.checkBoxList.first().checkBox)
        click(terms.termisConditionButtonAcept.getButtonPrimary())
        click(positive())
        assertEquals(listOf("accessDenied", "close"), calls)
    }

    @Test
    fun openedByNavigationTheMenuStillHearsADeniedToken() {
        startFor("expired-token")
        val host = NavHostFragment()
        Screens.show(host)
        val nav = host.navController
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination()
                .apply { id = R.id.rv_list; setClassName(Fragment::class.java.name) })
            setStartDestination(R.id.rv_list)
            addDestination(nav.navInflater.inflate(R.navigation.campus_digital_services_menu_container_nav_graph))
        }
        CampusDigitalServices.instance.showMenuFragmentWithNavigation(
            R.id.campus_digital_services_menu_container_nav_graph, nav, listener, listener)
        click(positive())
        assertEquals("accessDenied", calls.first())
    }

    @Test
    fun fiveRowsLeadToTheirScreens() {
        open()
        val list = screen<SettingSelectionFragment>().binding.rvList
        val targets = listOf(R.id.myDataBSFragment, R.id.legalConditionSubMenu, R.id.userSupportFragment,
            R.id.manageCommunicationsFragment, R.id.gdprCancelPreView)
        assertEquals(targets.size, list.adapter!!.itemCount)
        targets.forEachIndexed { position, target ->
            click(row(list, position))
            assertEquals(target, destination())
            Screens.navController(menu, hostId).popBackStack()
            Screens.idle()
        }
    }

    @Test
    fun myDataShowsTheProfileAndSavesAValidEmail() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 0))
        val page = screen<MyDataBSFragment>().binding
        val spinner = page.editProfileAboutMe.aboutMeSpinnerNation
        Services.await { spinner.adapter?.takeIf { it.count > 1 } }
        assertEquals(listOf("", "Afghanistan"), listOf(spinner.adapter.getItem(0), spinner.adapter.getItem(1)))
        assertEquals("Chile", spinner.selectedItem)
        assertEquals("eva.rojas@mail.example", page.editProfileAboutMe.etUserEmail.text.toString())
        assertEquals(3, page.tagGroup.childCount)

        page.editProfileAboutMe.etUserEmail.setText("eva-at-mail")
        click(button(page.btSaveChangeEditProfile))
        assertEquals(Services.app.getString(R.string.campus_services_error_dialog_format_email_incorrect),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_message).text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        page.editProfileAboutMe.etUserEmail.setText("eva@campus.edu")
        page.tagGroup.getChildAt(1).performClick()
        click(button(page.btSaveChangeEditProfile))
        click(positive())
        val stored = CampusApiStandIn.profile("third-student-token")["userProfile"] as Map<*, *>
        assertEquals("eva@campus.edu", stored["personalMail"])
        assertEquals(listOf("Languages"), stored["interests"])
    }

    @Test
    fun manageCommunicationsShowsAndSendsTheCommercialTerms() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 3))
        val list = screen<ManageCommunicationsFragment>().binding.manageCommunicationTermsConditionsCheckBoxList
        val box = Services.await { list.checkBoxList.singleOrNull()?.checkBox }
        assertFalse(box.isChecked)

        box.isChecked = true
        click(button(screen<ManageCommunicationsFragment>().binding.manageCommunicationBtEdit))
        click(positive())
        val offers = (CampusApiStandIn.profile("third-student-token")["termsOfService"] as List<*>)
            .map { it as Map<*, *> }.single { it["id"] == "offers" }
        assertEquals(true, offers["status"])
        screen<SettingSelectionFragment>()
    }

    @Test
    fun legalSubmenuOpensBothDocumentsInTheDeviceLocale() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 1))
        val urls = (0..1).map { position ->
            click(row(screen<LegalConditionSubMenuFragment>().binding.rvList, position))
            val page = screen<TermsWebFragment>().binding
            shadowOf(page.webViewPolicies).lastLoadedUrl.also { back(page.templateTermsWebHeader) }
        }
        assertEquals(listOf("https://campus.example/legal/en_US/notice", "https://campus.example/legal/en_US/privacy"), urls)
    }

    @Test
    fun userSupportSendsTheChosenRequestOnceSubjectAndDescriptionAreGiven() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 2))
        val page = screen<UserSupportFragment>().binding
        Services.await { page.supportTabLayout.takeIf { it.tabCount == 2 } }
        assertEquals("Academic", page.supportTabLayout.getTabAt(0)!!.text)
        val rows = Services.await { page.supportViewpagerTabs.findViewById<RecyclerView>(R.id.rv_support)?.takeIf { it.childCount == 2 } }
        click(rows.getChildAt(1))
        assertTrue(rows.getChildAt(1).findViewById<RadioButton>(R.id.radio_buttton).isChecked)

        page.etUserRequestTitle.setText("Exam 3")
        assertFalse(button(page.btConfirm).isEnabled)
        page.etUserRequestText.setText("Please review my grade.")
        click(button(page.btConfirm))
        click(positive())
        val sent = CampusApiStandIn.records<List<Map<String, Any?>>>()["supportRequests"]!!.single()
        assertEquals(listOf("grade-review", "Exam 3", "Please review my grade."), listOf(sent["requestId"], sent["title"], sent["message"]))
        screen<SettingSelectionFragment>()
    }

    @Test
    fun userSupportStillOffersItsRequestsAfterTheScreenIsRecreated() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 2))
        screen<UserSupportFragment>()
        activity.recreate()
        menu = activity.get().supportFragmentManager.findFragmentById(android.R.id.content) as MenuContainerFragment
        val page = screen<UserSupportFragment>().binding
        val rows = Services.await { page.supportViewpagerTabs.findViewById<RecyclerView>(R.id.rv_support)?.takeIf { it.childCount == 2 } }
        click(rows.getChildAt(1))
        page.etUserRequestTitle.setText("Exam 3")
        page.etUserRequestText.setText("Please review my grade.")
        assertTrue(button(page.btConfirm).isEnabled)
    }

    @Test
    fun gdprCancellationIsConfirmedRecordedAndClosesTheMenu() {
        open()
        click(row(screen<SettingSelectionFragment>().binding.rvList, 4))
        click(button(screen<GdprCancelPreViewFragment>().binding.btConfirm))
        val post = screen<GdprCancelPostViewFragment>().binding
        post.edtComments.setText("Leaving the campus")
        click(button(post.btConfirm))
        click(positive())
        click(positive())
        assertEquals(listOf(mapOf("token" to "third-student-token", "reason" to "Leaving the campus")),
            CampusApiStandIn.records<List<Map<String, Any?>>>()["cancellations"])
        assertEquals(2, CampusApiStandIn.received("santander-advantages/user", 2).size)
        assertEquals(listOf("close"), calls)
    }
}
