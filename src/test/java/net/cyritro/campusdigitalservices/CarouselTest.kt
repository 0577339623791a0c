package net.cyritro.campusdigitalservices

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.presentation.custom.carousel.BannerFilters
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBanner
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerAdapter
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerWebView
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.CampusApiStandIn
import standin.Screens
import standin.Services
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CarouselTest {
    private val host = Screens.HostListener()
    private var activity: ActivityController<AppCompatActivity>? = null

    @After
    fun closeTheHost() {
        activity?.pause()?.stop()?.destroy()
    }

    /** A host screen with the carousel, built once the SDK started for [token]'s student. */
    private fun carousel(token: String = CampusApiStandIn.TOKEN, expired: Boolean = false): CarouselBanner {
        Services.start(token)
        if (expired) CampusDigitalServices.instance.updateToken("expired-token")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller
        val carousel = CarouselBanner(controller.get())
        controller.get().setContentView(carousel)
        return carousel.build(controller.get().lifecycle, host)
    }

    private fun pager(carousel: CarouselBanner) = carousel.findViewById<ViewPager2>(R.id.viewpager_carousel)

    private fun shown(carousel: CarouselBanner): List<String> =
        (pager(carousel).adapter as? CarouselBannerAdapter)?.data.orEmpty().map { it.bannerId }

    @Test
    fun carouselShowsTheStudentsBannersAutoplaysAndATapOpensTheContent() {
        val carousel = carousel()
        assertEquals(listOf("benefit-scholarships", "benefit-discounts", "entity-enrolment"),
            Services.await { shown(carousel).takeIf { it.isNotEmpty() } })
        assertEquals(3, carousel.findViewById<com.google.android.material.tabs.TabLayout>(R.id.dotsIndicatorView).tabCount)
        val get = CampusApiStandIn.received("analytics/event").map { it["body"] as Map<*, *> }.single()
        assertEquals("banner_get", get["eventName"])

        // Autoplay: the next banner slides in by itself.
        var reached = 0
        pager(carousel).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                reached = maxOf(reached, position)
            }
        })
        Services.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            reached.takeIf { it >= 1 }
        }

        // A tap on the banner in view.
        val list = pager(carousel).getChildAt(0) as RecyclerView
        val item = list.getChildAt(0)
        val banner = shown(carousel)[list.getChildAdapterPosition(item)]
        Screens.click(item.findViewById(R.id.banner_image))
        assertEquals(200.0, CampusApiStandIn.received("advertisements/$banner/click").single()["status"])
        assertNotNull(host.shown)
    }

    @Test
    fun filtersPickTheirBannersForStudentsWithAndWithoutTerms() {
        val without = carousel()
        Services.await { shown(without).takeIf { it.isNotEmpty() } }
        val expected = mapOf(
            BannerFilters.ENTITY to listOf("benefit-scholarships", "benefit-discounts", "entity-enrolment"),
            BannerFilters.FINANCIAL to listOf("benefit-scholarships"),
            BannerFilters.NO_FINANCIAL to listOf("benefit-discounts"),
            BannerFilters.CAMPUS_BENEFITS to listOf("benefit-scholarships", "benefit-discounts"))
        for ((filter, banners) in expected) {
            without.setFilterWithCurrentList(filter)
            assertEquals("$filter", banners, shown(without))
        }
        closeTheHost()

        val with = carousel("third-student-token")
        assertEquals(listOf("santander-card", "santander-travel", "entity-enrolment"),
            Services.await { shown(with).takeIf { it.isNotEmpty() } })
        with.setFilterWithCurrentList(BannerFilters.ENTITY)
        assertEquals(listOf("entity-enrolment"), shown(with))
        with.setFilterWithCurrentList(BannerFilters.FINANCIAL)
        assertEquals(listOf("santander-card"), shown(with))
    }

    @Test
    fun aSecondCarouselStopsWithItsOwnScreen() {
        carousel().setAutoPlay(false) // held still: only the second one's autoplay runs
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val second = CarouselBanner(screen.get()).also { screen.get().setContentView(it) }.build(screen.get().lifecycle, host)
        Services.await { shown(second).takeIf { it.isNotEmpty() } }
        screen.pause()
        var moved = false
        pager(second).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                moved = true
            }
        })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(moved)
        screen.stop().destroy()
    }

    @Test
    fun expiredTokenHidesTheCarouselAndTellsTheHost() {
        val carousel = carousel(expired = true)
        Services.await { host.calls.takeIf { "tokenExpired" in it } }
        assertEquals(android.view.View.GONE, carousel.visibility)
    }

    @Test
    fun bannerWithoutTermsOpensInTheAppThroughAFreshSingleUseUrl() {
        Services.start()
        val banner = Banner("santander-travel", LegalTermsType.None, "https://campus.example/travel", BannerUrlType.INTERNAL, true)
        CampusDigitalServices.instance.showBannerContent(banner, host, host)
        val page = Services.await { host.shown as? CarouselBannerWebView }
        Screens.show(page)
        assertTrue(shadowOf(page.webView).lastLoadedUrl.startsWith(CampusApiStandIn.start() + "once/"))
    }

    @Test
    fun externalBannerWithoutTermsOpensTheBrowser() {
        Services.start()
        val banner = Banner("santander-card", LegalTermsType.None, "https://campus.example/card", BannerUrlType.EXTERNAL)
        CampusDigitalServices.instance.showBannerContent(banner, host, host)
        assertNull(host.shown)
        val view = shadowOf(Services.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://campus.example/card", view.dataString)
    }
}
