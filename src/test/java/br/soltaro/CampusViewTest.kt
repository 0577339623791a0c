package br.soltaro

import android.view.Choreographer
import android.view.ViewGroup
import br.estacio.estaciomobile.R
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import br.soltaro.campus_digital.CampusDigitalFragment
import br.soltaro.campus_digital.CampusDigitalViewManager
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerAdapter
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.CampusApiStandIn
import standin.ReactNative
import standin.Screens
import standin.Services
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CampusViewTest {
    private val viewId = 42
    private lateinit var activity: FragmentActivity
    private lateinit var manager: CampusDigitalViewManager
    private lateinit var view: FrameLayout

    /** The campus view as React Native creates it in MainActivity, with the view manager of the app's instance. */
    private fun open() {
        Services.setUp()
        val (controller, context) = ReactNative.start()
        activity = controller.get()
        val host = (activity.application as MainApplication).reactNativeHost.reactInstanceManager
        manager = host.getOrCreateViewManagers(context as ReactApplicationContext).filterIsInstance<CampusDigitalViewManager>().single()
        view = manager.createView(viewId, ThemedReactContext(context, activity), null, null, null) as FrameLayout
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
    }

    private fun command(id: String, token: String = "") = manager.receiveCommand(view, id, JavaOnlyArray.of(viewId, token))

    /** Runs frames and tasks for [ms]. */
    private fun frames(ms: Long = 500) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun carousel(): CampusDigitalFragment? = activity.supportFragmentManager.findFragmentByTag("$viewId") as CampusDigitalFragment?

    private fun banners(fragment: CampusDigitalFragment) = ReactNative.await {
        (fragment.requireView().findViewById<ViewPager2>(R.id.viewpager_carousel).adapter as CarouselBannerAdapter?)
            ?.data?.takeIf { it.isNotEmpty() }
    }

    /** The view's global layouts and the frames over 20 frames' time, after one to settle. */
    private fun layoutsAndFrames(): Pair<Int, Int> {
        frames(16)
        var layouts = 0
        var frameCount = 0
        val listener = android.view.ViewTreeObserver.OnGlobalLayoutListener { layouts++ }
        val frame = object : Choreographer.FrameCallback {
            override fun doFrame(time: Long) { frameCount++; Choreographer.getInstance().postFrameCallback(this) }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        Choreographer.getInstance().postFrameCallback(frame)
        repeat(20) { frames(16) }
        Choreographer.getInstance().removeFrameCallback(frame)
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        return layouts to frameCount
    }

    @Test
    fun initSdkShowsTheCarouselThenShowBannerMenuAndDestroy() {
        open()
        // A destroy before any fragment and a removed size do nothing.
        command("4")
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("width", 300.0, "height", 120.0)))
        manager.updateProperties(view, ReactStylesDiffMap(JavaOnlyMap.of("width", null, "height", null)))
        command("2", "third-student-token")
        val fragment = ReactNative.await { carousel() }
        assertEquals(listOf("santander-card", "santander-travel", "entity-enrolment"), banners(fragment).map { it.bannerId })

        command("4")
        frames()
        assertNull(carousel())
        // The layout loop stops at destroy, and showBanner runs one loop however often it comes.
        assertEquals(0, layoutsAndFrames().first)
        command("1")
        banners(ReactNative.await { carousel() })
        command("1")
        banners(ReactNative.await { carousel() })
        frames()
        val (layouts, frameCount) = layoutsAndFrames()
        assertEquals(frameCount, layouts)

        command("3")
        frames()
        val menu = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MenuContainerFragment
        ReactNative.await { menu.childFragmentManager.findFragmentById(R.id.menu_content_fragment)?.childFragmentManager?.primaryNavigationFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertEquals(activity.getColor(R.color.background_color), activity.window.statusBarColor)
    }

    @Test
    fun unknownTokenLeavesTheViewEmpty() {
        open()
        command("2", "unknown-token")
        ReactNative.await { CampusApiStandIn.received("santander-advantages/config").takeIf { it.isNotEmpty() } }
        frames(1000)
        assertNull(carousel())
        command("3")
        frames()
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }

    @Test
    fun aTappedBannersContentOpensOverTheScreenStretchedAndClosing() {
        open()
        command("2", CampusApiStandIn.TOKEN)
        val fragment = ReactNative.await { carousel() }
        banners(fragment)
        val list = fragment.requireView().findViewById<ViewPager2>(R.id.viewpager_carousel).getChildAt(0) as RecyclerView
        Screens.click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.banner_image))
        frames()
        val content = activity.supportFragmentManager.findFragmentById(android.R.id.content) as TermsConditionContainerFragment
        val terms = content.requireView().findViewById<android.view.View>(R.id.terms_content_fragment)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, terms.layoutParams.height)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, terms.layoutParams.width)

        activity.onBackPressedDispatcher.onBackPressed()
        frames()
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
        assertTrue(carousel()!!.isResumed)
    }
}
