/*
 * Makes a ScrollView snap between two resting points, the top of its content and an offset set
 * through setSecondPartScrollY. While scrolling, it shows or hides top and bottom gradient views
 * and rotates an arrow image. onScrollChanged sorts each new offset into the flags
 * arrowPointingUp, expanded and collapsed. onTouchEvent reads those flags to turn a swipe past the
 * touch slop into collapse() or expand(), and both of these end in animateScrollTo. The content
 * must contain the arrow, secondary-button and screenshot-text ids, and bottomGradientView must be
 * set before scrolling downward, because its height is read with !!.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.extensions.hide
import com.cyritro.campusdigitaluiresources.extensions.show

class CustomScrollViewScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    private var expanded = false
    private var collapsed = false
    private var animating = false
    private var bottomGradientEnabled = true
    var topGradientView: View? = null
    var bottomGradientView: View? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartY = 0f
    private var arrowAnimating = false

    /**
     * Picks the element whose bottom padding is adjusted: the secondary button while visible,
     * otherwise the screenshot text view.
     */
    private val lastView : View
    get() {
        val secondaryButton = findViewById<View>(R.id.bt_secondary)
        return if (secondaryButton.visibility == View.VISIBLE) {
            secondaryButton
        } else {
            findViewById(R.id.error_template_parte_below_tv_screenshot)
        }
    }

    /**
     * Reads the window y coordinate of lastView from index 1 of getLocationInWindow.
     */
    private val lastScrollY : Int
    get() {
        val location = IntArray(2)
        lastView.getLocationInWindow(location)
        return location[1]
    }

    /**
     * Allows two pixels either way, so with a second-part offset of 400, any value from 398 to 402
     * counts.
     */
    private fun isNearSecondPart(scrollY: Int): Boolean = scrollY in secondPartScrollYValue-2..secondPartScrollYValue+2

    // True when the end of the content is reached, allowing half of the bottom gradient as margin
    private fun isScrolledToBottom(scrollY: Int): Boolean {
        val bottomView = getChildAt(childCount - 1)
        // Example: with the child bottom at 1000, a height of 400 and a gradient height of 100,
        // scrollY 500 gives 1000 < 950, which is false, while scrollY 560 gives 1000 < 1010, which
        // is true.
        return bottomView.bottom < scrollY + height + (bottomGradientView?.height)!! / 2
    }

    private var basePaddingBottom = 0
    private var arrowMarginTopCollapsed = 0
    var imageArrowTopMarginInFirstScreen = 0
    private var arrowMarginExtra = 0

    private var arrowExpanded = true
    /**
     * The expanded layout uses the first-screen arrow margin and base padding, while the collapsed
     * layout uses the collapsed margin and adds the extra amount to lastView's bottom padding.
     */
    private fun setImageArrowMarginTop(isExpanded: Boolean) {
        val scrollToView = lastView
        val imageArrow = findViewById<ImageView>(R.id.cd_error_template_image_arrow_up)

        val params = imageArrow.layoutParams as ViewGroup.MarginLayoutParams
        val newPaddingBottom: Int

        // Logic to set margin and padding based on expansion state
        if (isExpanded) {
            params.topMargin = imageArrowTopMarginInFirstScreen
            newPaddingBottom = basePaddingBottom
        } else {
            params.topMargin = arrowMarginTopCollapsed
            newPaddingBottom = basePaddingBottom + arrowMarginExtra
        }

        // Reassigning layoutParams requests a new layout, which mutating the params object alone
        // does not do.
        imageArrow.layoutParams = params

        scrollToView.setPadding(
            scrollToView.paddingLeft,
            scrollToView.paddingTop,
            scrollToView.paddingRight,
            newPaddingBottom
        )
    }

    /**
     * Used for state checks in onScrollChanged. It is set together with secondPartScrollY, which
     * serves as the animation target.
     */
    private var secondPartScrollYValue = 0

    private var secondPartScrollY : Int = 0

    fun setSecondPartScrollY(secondPartScrollY: Int) {
        this.secondPartScrollY = secondPartScrollY
        secondPartScrollYValue = secondPartScrollY
    }

    /**
     * Example: with a slop of 16 and a start at 300, moving to 280 gives 20 > 16, which counts as
     * a swipe up.
     */
    private fun isSwipingUp(y : Float) = touchStartY - y > touchSlop

    private fun isSwipingDown(y : Float) = y - touchStartY > touchSlop

    /**
     * Returns early while a scroll animation runs, so two animators never compete. fling(0)
     * replaces any running fling so its momentum does not fight the animator.
     */
    private fun animateScrollTo(y: Int) {
        if (animating) return

        fling(0)
        val animator = ValueAnimator.ofInt(scrollY, y).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { onScrollAnimationUpdate(y, it) }
        }
        animating = true
        animator.start()
    }

    private fun onScrollAnimationUpdate(target: Int, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // The flag clears only on the frame whose value equals the target, which is the animator's
        // final value.
        if (value == target) animating = false
        smoothScrollTo(0, value)
    }

    /**
     * The arrowExpanded guard rotates the arrow once per change of state, even if collapse runs
     * repeatedly.
     */
    private fun collapse() {
        topGradientView?.show()

        if (arrowExpanded) {
            animateArrow()
            arrowExpanded = false
        }

        setImageArrowMarginTop(false)
        animateScrollTo(secondPartScrollY)
    }

    private fun expand() {
        showBottomGradient()
        topGradientView?.hide()

        if (!arrowExpanded) {
            animateArrow()
            arrowExpanded = true
        }

        setImageArrowMarginTop(true)
        animateScrollTo(0)
    }

    private var arrowPointingUp = true

    /**
     * The two listeners set arrowAnimating to true at start and back to false at end.
     */
    private fun animateArrow() {
        val arrowView = findViewById<ImageView>(R.id.cd_error_template_image_arrow_up)

        // Starts at 180° once a stop was reached and at 0° otherwise. Ends at 180° while the arrow
        // points up.
        val rotation = ObjectAnimator.ofFloat(
            arrowView,
            "rotation",
            if (expanded || collapsed) 180f else 0f,
            if (arrowPointingUp) 180f else 0f
        ).apply {
            duration = 300
        }

        val animatorListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) { setArrowAnimating(false) }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        }

        rotation.addListener(animatorListener)


        rotation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { setArrowAnimating(true) }
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        rotation.start()
    }

    private fun showBottomGradient() {
        // Only showing the gradient is gated by bottomGradientEnabled; hiding it is not.
        if (bottomGradientEnabled) bottomGradientView?.show()
    }

    private var customScrollEnabled = true

    /**
     * When disabled, touches get plain ScrollView behaviour and the snap-back in onScrollChanged
     * is skipped.
     */
    fun setEnableCustomScroll(enableCustomScroll: Boolean) {
        customScrollEnabled = enableCustomScroll
    }

    var buttonPrimaryIsOnlyText : Boolean = false

    private fun setArrowAnimating(value: Boolean) {
        arrowAnimating = value
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // The branches are checked in order. Near-top wins first, then the second-part window,
        // then anything past it. Example: with a second part at 400, t=401 sets expanded and t=450
        // sets collapsed. An offset between 6 and 397 that never passed 400 leaves the flags
        // unchanged.
        when {
            t <= 5 -> {
                showBottomGradient()
                arrowPointingUp = true
                collapsed = false
                expanded = false
            }
            isNearSecondPart(oldt) || isNearSecondPart(t) -> {
                topGradientView?.show()
                collapsed = false
                expanded = true
                arrowPointingUp = false
            }
            oldt > secondPartScrollYValue || t > secondPartScrollYValue -> {
                collapsed = true
                expanded = false
                arrowPointingUp = false
            }
        }

        // Scrolling upward while at the second part runs expand(), which animates back to 0.
        if (expanded && t < oldt) expand()

        // Example: with the second part at 400, oldt 410 and t 397, the check 397 <= 398 holds, so
        // the view snaps back to 400.
        if (customScrollEnabled && collapsed && t < oldt
            && (oldt <= secondPartScrollYValue - 2
                || t <= secondPartScrollYValue - 2)
        ) {

            smoothScrollTo(0, secondPartScrollYValue)
            topGradientView?.show()
        }

        // Restores the bottom gradient when scrolling upward and at least one of the two offsets
        // is away from the end.
        if ((collapsed || expanded) && t < oldt && (!isScrolledToBottom(oldt) || !isScrolledToBottom(t))) {
            showBottomGradient()
        }

        // Hides the bottom gradient once the end is reached while collapsed or while scrolling
        // downward.
        if ((collapsed || t > oldt) && (isScrolledToBottom(oldt) || isScrolledToBottom(t))) {
            bottomGradientView?.hide()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!customScrollEnabled) return super.onTouchEvent(ev)
        // Returning false drops touches while a snap animation runs.
        if (animating) return false

        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.y
                super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                // At the top the content never scrolls by touch: fling(0) stops movement, and only
                // a swipe up beyond the slop triggers collapse.
                if (arrowPointingUp) {
                    fling(0)
                    if (isSwipingUp(ev.y)) {
                        collapse()
                    }
                    false
                } else if (expanded) {
                    if (isSwipingDown(ev.y)) {
                        expand()
                        false
                    } else super.onTouchEvent(ev)
                } else {
                    // In other states, each move or up event performs a click before normal
                    // scrolling.
                    performClick()
                    super.onTouchEvent(ev)
                }
            }
            else -> super.onTouchEvent(ev)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }
}
