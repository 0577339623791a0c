package com.cyritro.campusdigitaluiresources

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import button.ClickListener
import com.cyritro.campusdigitaluiresources.view.banner.InformativeBanner
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CustomScrollViewScrollView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdstickybutton.CampusDigitalStickButton
import header.HeaderActionListener
import header.HeaderListener
import header.HeaderListenerWithBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CampusDigitalViewsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun <T : View> show(view: T): T {
        activity.setContentView(view)
        idle(Duration.ZERO)
        return view
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)

    /** A finger's tap, which a disabled view ignores (performClick would not). */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle(Duration.ofSeconds(1))
    }

    private fun color(id: Int) = ContextCompat.getColorStateList(activity, id)!!.defaultColor

    private fun assertColours(button: Button, background: Int, text: Int) {
        assertEquals(background, button.backgroundTintList!!.defaultColor)
        assertEquals(text, button.currentTextColor)
    }

    private val clickListener = object : ClickListener {
        override fun onClick() {
            calls += "click"
        }
    }

    @Test
    fun buttonShowsItsColoursClicksAndTakesItsSetters() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.insidePaddingBottom, "12px").build()
        val view = show(CampusDigitalButton(activity, attrs))
        view.configure("Save", null, clickListener, false, false)
        val button = view.button

        assertEquals("Save", button.text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_navigation_separation_view).visibility)
        assertEquals((16 * activity.resources.displayMetrics.density + 0.5f).toInt(), view.paddingLeft)
        assertEquals(12, (button.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        assertColours(button, color(R.color.campus_digital_button_color), color(R.color.campus_digital_button_color_text))
        tap(button)
        assertEquals(listOf("click"), calls)

        view.setButtonEnabled(false)
        assertFalse(view.isEnabled)
        assertColours(button, color(R.color.campus_digital_button_color_disabled), color(R.color.campus_digital_button_color_disabled_text))
        tap(button)
        assertEquals(1, calls.size)

        view.setColorBackground("#112233")
        view.setTextColor(Color.YELLOW)
        view.setStyle(true)
        assertColours(button, Color.parseColor("#112233"), Color.YELLOW)
        view.setColorBackground(Color.BLACK)
        view.setTextColor("#FFFFFF")
        assertColours(button, Color.BLACK, Color.WHITE)
        tap(button)
        assertEquals(2, calls.size)

        view.setMargins(4, 5, 6, null)
        view.setInsidePaddingBottom(20)
        val params = button.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(4, 5, 6, 20), listOf(params.leftMargin, params.rightMargin, params.topMargin, params.bottomMargin))
    }

    @Test
    fun darkButtonKeepsItsGivenColourAfterDisabling() {
        val view = show(CampusDigitalButton(activity))
        view.configure("Next", Color.GREEN, clickListener, true, true)

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_navigation_separation_view).visibility)
        assertColours(view.button, Color.GREEN, color(R.color.campus_digital_button_color_secondary_text))
        view.setButtonEnabled(false)
        view.setStyle(true)
        assertColours(view.button, Color.GREEN, color(R.color.campus_digital_button_color_secondary_text))
    }

    @Test
    fun headerShowsTitleAndReportsBackAndClose() {
        val header = show(CampusDigitalHeader(activity))
        val title = header.findViewById<TextView>(R.id.txtTitle)
        val back = header.findViewById<View>(R.id.imageNavigationBack)
        val close = header.findViewById<View>(R.id.imageNavigationClose)
        val listener = object : HeaderListener, HeaderActionListener, HeaderListenerWithBack {
            override fun onClickBack() {
                calls += "back"
            }

            override fun onClickClose() {
                calls += "close"
            }
        }

        header.setupHeader("Thank you", listener as HeaderListener, null, true)
        assertEquals("Thank you", title.text)
        assertEquals(View.VISIBLE, close.visibility)
        back.performClick()
        close.performClick()
        assertEquals(listOf("back", "close"), calls)

        header.configure("My data", listener)
        assertEquals("My data", title.text)
        assertEquals(View.GONE, close.visibility)
        header.setupHeader("Settings", listener as HeaderActionListener)
        assertEquals("Settings", title.text)
        header.setUpHeaderBackAndTitleViewData("Privacy", listener as HeaderListenerWithBack)
        assertEquals("Privacy", title.text)
        assertEquals(View.GONE, close.visibility)
        back.performClick()
        assertEquals(listOf("back", "close", "back"), calls)
    }

    @Test
    fun stickyButtonShowsLabelsRunsActionsAndChangesState() {
        // As the app shows it: in an AppCompat activity under the app's theme.
        val appActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = CampusDigitalStickButton(appActivity).also { appActivity.setContentView(it); idle(Duration.ZERO) }
        val primary = bar.getButtonPrimary()
        val secondary = bar.findViewById<Button>(R.id.cd_sticky_button_secondary)
        fun background(button: Button) = button.backgroundTintList!!.getColorForState(button.drawableState, 0)
        assertEquals(View.GONE, secondary.visibility)
        assertEquals(color(R.color.campus_digital_button_color), background(primary))

        assertSame(bar, bar.setPrimaryButton("Continue") { calls += "primary" }.setSecondaryButton("Skip") { calls += "secondary" })
        assertEquals("Continue", primary.text)
        assertEquals("Skip", secondary.text)
        assertEquals(View.VISIBLE, secondary.visibility)
        tap(primary)
        tap(secondary)
        assertEquals(listOf("primary", "secondary"), calls)

        bar.setPrimaryAction("Accept") { calls += "accept" }.setSecondaryAction("Later") { calls += "later" }.setPrimaryEnabled(false)
        assertFalse(primary.isEnabled)
        assertEquals(color(R.color.campus_digital_button_color_disabled), background(primary))
        tap(primary)
        tap(secondary)
        assertEquals(listOf("primary", "secondary", "later"), calls)

        bar.setupPrimaryButton(text = "Agree") { calls += "agree" }.setPrimaryButtonEnabled(true)
        assertTrue(primary.isEnabled)
        tap(primary)
        assertEquals("agree", calls.last())

        assertSame(bar, bar.setSecondaryButtonVisible(false))
        assertEquals(View.GONE, secondary.visibility)
        bar.setSecondaryButtonVisible(true)
        assertEquals(View.VISIBLE, secondary.visibility)
    }

    @Test
    fun informativeBannerShowsIconAndText() {
        val banner = InformativeBanner(activity)
        banner.binding.tvText.text = "Classes resume on Monday"
        show(banner)

        assertTrue(banner.binding.ivIcon.drawable != null && banner.binding.ivIcon.width > 0)
        assertEquals("Classes resume on Monday", banner.binding.tvText.text)
        assertTrue(banner.binding.tvText.isShown && banner.binding.tvText.width > 0)
    }

    @Test
    @Config(qualifiers = "h420dp") // a window shorter than the template, as under an action bar
    fun errorTemplateScrollSnapsBetweenItsStops() {
        val template = show(LayoutInflater.from(activity).inflate(R.layout.campus_digital_error_template, null))
        val scroll = template.findViewById<CustomScrollViewScrollView>(R.id.scrollview_parent)
        val top = template.findViewById<View>(R.id.top_gradient_view)
        val bottom = template.findViewById<View>(R.id.bottom_gradient_view)
        val arrow = template.findViewById<View>(R.id.cd_error_template_image_arrow_up)
        scroll.topGradientView = top
        scroll.bottomGradientView = bottom
        scroll.setSecondPartScrollY(200)
        val end = scroll.getChildAt(0).height - scroll.height
        assertTrue(end > 300)

        // The arrow's angle in each frame: it turns rather than jumps.
        val turns = mutableListOf<Float>()
        arrow.viewTreeObserver.addOnPreDrawListener { turns += arrow.rotation; true }
        swipe(scroll, 300f, 100f)
        assertTrue(turns.any { it in 1f..179f })
        assertEquals(200, scroll.scrollY)
        assertEquals(View.VISIBLE, top.visibility)
        assertEquals(180f, arrow.rotation)

        turns.clear()
        swipe(scroll, 100f, 300f)
        assertTrue(turns.any { it in 1f..179f })
        assertEquals(0, scroll.scrollY)
        assertEquals(View.GONE, top.visibility)
        assertEquals(0f, arrow.rotation)

        scroll.scrollTo(0, end)
        assertEquals(View.GONE, bottom.visibility)
        scroll.scrollTo(0, end - 40)
        scroll.scrollTo(0, end - 60)
        assertEquals(View.VISIBLE, bottom.visibility)
    }

    private fun swipe(view: View, fromY: Float, toY: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, fromY, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10f, toY, 0))
        idle(Duration.ofSeconds(1))
    }

    @Test
    fun singleClickIgnoresRepeatsWithinTheDelay() {
        val view = show(View(activity))
        view.setOnSingleClickListener { calls += "click" }

        view.performClick()
        view.performClick()
        assertEquals(1, calls.size)
        idle(Duration.ofMillis(700))
        view.performClick()
        assertEquals(2, calls.size)
    }
}
