package standin

import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the SDK's screens in an activity with the app's theme, as a host app shows them, against the
 * campus API stand-in.
 */
object Screens {

    /** What a host's listeners are told, in order. */
    class HostListener : BannerListener, CloseBannerContentListener {
        val calls = mutableListOf<String>()
        var shown: Fragment? = null
        override fun onShowBannerContent(bannerFragment: Fragment) { shown = bannerFragment }
        override fun onFailure(error: net.cyritro.campusdigitalservices.domain.error.ShowServiceError) { calls += "failure" }
        override fun onTokenExpired() { calls += "tokenExpired" }
        override fun onFinishedRegister() { calls += "finished" }
        override fun onCancelRegister() { calls += "cancel" }
        override fun onCloseBannerContent(fragment: Fragment) { calls += "close" }
    }

    /** The terms container that the SDK gives the host for a banner with legal terms. */
    internal fun bannerContent(banner: Banner, listener: HostListener): TermsConditionContainerFragment {
        CampusDigitalServices.instance.showBannerContent(banner, listener, listener)
        return listener.shown as TermsConditionContainerFragment
    }

    /** Shows [fragment] over a new activity's content, as the host's showFragment does. */
    fun show(fragment: Fragment): ActivityController<FragmentActivity> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun navController(container: Fragment, hostId: Int): NavController =
        (container.childFragmentManager.findFragmentById(hostId) as NavHostFragment).navController

    /** Waits until the nav host [hostId] in [container] shows a resumed, visible [T]. */
    inline fun <reified T : Fragment> awaitScreen(container: Fragment, hostId: Int): T = Services.await {
        val host = container.childFragmentManager.findFragmentById(hostId) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as? T)
            ?.takeIf { it.isResumed && it.view?.visibility == View.VISIBLE }
    }

    /** A page's request for protected media and the camera at once; what is granted goes to [granted]. */
    fun mediaAndCameraRequest(granted: MutableList<String>) = object : PermissionRequest() {
        override fun getOrigin(): Uri = Uri.parse("https://campus.example/")
        override fun getResources() = arrayOf(RESOURCE_PROTECTED_MEDIA_ID, RESOURCE_VIDEO_CAPTURE)
        override fun grant(resources: Array<String>) { granted += resources }
        override fun deny() {}
    }

    /** A person's click: the next one comes a second later. */
    fun click(view: View) {
        check(view.performClick()) { "nothing handles the click" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
