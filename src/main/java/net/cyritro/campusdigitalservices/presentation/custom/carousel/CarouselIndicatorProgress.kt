/*
 * Draws a horizontal progress indicator as two rounded paths: a full-width background bar in the
 * deactivated color and, on top of it, a bar whose right edge follows `progress` on a 0–100 scale.
 * onSizeChanged caches the geometry from the view's height and width. onDraw rebuilds both paths
 * from those cached values on every pass. Setting `progress` schedules a redraw, so callers only
 * need to assign the property.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import net.cyritro.campusdigitalservices.R

class CarouselIndicatorProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progressBgPaint = Paint()
    private var progressPaint = Paint()
    private var progressWidth = 0
    private var progressHeight = 0
    private var progressSize = 0
    private var boxWidth = 0f

    private var radius = -1f
    private var pathIn = Path()
    private var pathOut = Path()
    private val rectFormatIn = RectF()
    private val rectFormatOut = RectF()
    private lateinit var floatsIn: FloatArray
    private lateinit var floatsOut: FloatArray

    /**
     * Accepts any float, and onDraw divides it by MAX_PROGRESS, so 50f fills half the width.
     * postInvalidate lets the property be set from a thread other than the UI thread.
     */
    var progress: Float = 0.0f
        set(value) {
            field = value
            postInvalidate()
        }
    private var boxHeight = 0
    private var boxRadius = 0

    /**
     * The paints get their colors here, before the first draw; the geometry stays zero until
     * onSizeChanged runs.
     */
    init {
        postInvalidate()
        initAttributeSet()
    }

    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, resources.displayMetrics
        ).toInt()
    }

    private fun initAttributeSet() {
        val progressColor =
            context.getColor(R.color.carousel_banner_indicator_in_progress)
        val progressBgColor =
            context.getColor(R.color.carousel_banner_indicator_deactivated)
        progressBgPaint.apply {
            isAntiAlias = true
            color = progressBgColor
        }
        progressPaint.apply {
            isAntiAlias = true
            color = progressColor
        }
    }

    /**
     * Each of the four corners takes an x and a y radius, hence eight copies. Since radius is half
     * the height, the bar ends form semicircles: a height of 20 gives radius 10. The arrays are
     * rebuilt on every draw so they follow the latest radius.
     */
    private fun refreshRadius() {
        floatsIn = floatArrayOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        )
        floatsOut = floatArrayOf(
            radius, radius,
            radius, radius,
            radius, radius,
            radius, radius
        )
    }

    public override fun onDraw(canvas: Canvas) {
        pathIn.reset()
        pathOut.reset()
        // Integer pixel width of the filled part: progress 40 on a 300 px wide view gives 0.4 *
        // 300 = 120.
        val rounded = ((progress / MAX_PROGRESS) * progressWidth).toInt()
        val progressBot = progressHeight - progressSize
        refreshRadius()
        rectFormatIn.set(
            boxWidth,
            progressBot.toFloat(),
            progressWidth.toFloat(),
            boxHeight.div(2f)
        )
        rectFormatOut.set(
            boxWidth,
            progressBot.toFloat(),
            rounded.toFloat(),
            boxHeight.div(2f)
        )
        pathIn.addRoundRect(rectFormatIn, floatsIn, Path.Direction.CW)
        pathOut.addRoundRect(rectFormatOut, floatsOut, Path.Direction.CW)
        // The background is drawn before the filled path, so the filled part paints over it.
        canvas.drawPath(pathIn, progressBgPaint)
        canvas.drawPath(pathOut, progressPaint)
    }

    /**
     * These values use integer division: a height of 22 gives 22 / 5 = 4, times 2 = 8 for
     * progressSize, while radius keeps the fraction (11f).
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.progressHeight = h
        this.progressWidth = w
        this.radius = h.toFloat().div(2)
        this.progressSize = h.div(5) * 2
        this.boxHeight = progressSize
        this.boxRadius = dpToPx(5f)
    }

    companion object {
        const val MAX_PROGRESS = 100f
        const val MIN_PROGRESS = 0f
    }
}
