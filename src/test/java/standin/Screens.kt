package standin

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.network.RetrofitProvider
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.controller.GetSingleUseUrlController
import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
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

    /** Services.setUp with the stored configuration and analytics, as the SDK's init leaves them. */
    fun setUp(token: String = CampusApiStandIn.TOKEN) {
        Services.setUp(token)
        Services.initConfiguration()
        CampusDigitalAnalyticsAPI.init(Services.app, "campus-norte-042", "Campus Norte")
        CampusDigitalServices.campusDigitalServices = EntryPoint
    }

    /**
     * The entry point's showOneTimeUrl as CampusDigitalServicesImpl runs it, while templateinit is
     * left out of the build.
     */
    private object EntryPoint : CampusDigitalServices {
        override fun showOneTimeUrl(url: String, contentType: ContentType, getSingleUseUrlListener: GetSingleUseUrlListener) {
            val retrofit = RetrofitProvider.getClient(context = Services.app)
            val useCase = GetSingleUseUrlUseCase(GetSingleUseUrlEndpoint(retrofit.create(GetSingleUseUrlAPI::class.java)))
            val controller = GetSingleUseUrlController(getSingleUseUrlListener, useCase)
            when (contentType) {
                ContentType.BANNER -> controller.getSingleUseUrlBanner(useCase, url)
                ContentType.NOTIFICATION -> controller.getSingleUseUrlNotification(useCase, url)
                ContentType.THANK_YOU_PAGE -> controller.getSingleUseUrlThankYouPage(useCase, url)
            }
        }
    }

    /** What a host's listeners are told, in order. */
    class HostListener : BannerListener, CloseBannerContentListener {
        val calls = mutableListOf<String>()
        override fun onShowBannerContent(bannerFragment: Fragment) { calls += "show" }
        override fun onFailure(error: net.cyritro.campusdigitalservices.domain.error.ShowServiceError) { calls += "failure" }
        override fun onTokenExpired() { calls += "tokenExpired" }
        override fun onFinishedRegister() { calls += "finished" }
        override fun onCancelRegister() { calls += "cancel" }
        override fun onCloseBannerContent(fragment: Fragment) { calls += "close" }
    }

    /**
     * The terms container as CampusDigitalServicesImpl.showBannerContent builds it for a banner
     * with legal terms, while templateinit is left out of the build.
     */
    internal fun bannerContent(banner: Banner, listener: HostListener): TermsConditionContainerFragment {
        BannerListenerEventBus.setBannerListener(listener)
        BannerListenerEventBus.setCloseBannerContentListener(listener)
        TermsConditionNavigation.setEndProfileNavigationMode(EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER)
        return TermsConditionContainerFragment().apply {
            setToKenExpiredListener(listener)
            setFlowRegisterTermsAndCondition(listener)
            setCloseTermsAndConditionListener(BannerListenerEventBus.getCloseTermsAndConditionListener())
            setTermsConditionErrorListener(BannerListenerEventBus.getTermsConditionErrorListener())
            setRegisterType(banner.legalTermsType)
            setBannerUrlType(banner.bannerUrlType)
            setBannerUrl(banner.triggerUrl)
            setBannerId(banner.bannerId)
            setBannerRefreshUrl(banner.refreshUrl)
            setTermsConditionOpenWebViewListener(BannerListenerEventBus.getTermsConditionOpenWebViewListener())
            setEventUserTermsAcceptedOriginParams(EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                with(LegalTermsType) { banner.legalTermsType.toOriginType() }, "banner"))
        }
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

    /** A person's click: the next one comes a second later. */
    fun click(view: View) {
        check(view.performClick()) { "nothing handles the click" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
