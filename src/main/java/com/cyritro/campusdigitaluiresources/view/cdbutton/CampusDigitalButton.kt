/*
 * Wraps a Button, inflated from a layout into this ConstraintLayout, with a primary colour scheme,
 * a secondary (dark) colour scheme and a disabled look. Construction reads the optional
 * insidePaddingBottom attribute, inflates the layout, caches the button and its elevation, and
 * loads the four scheme colour lists. configure() then sets the title, the scheme, the click
 * handler and the separator. setStyle() repaints the button from the stored colours, and each
 * colour setter writes into the active scheme's slot so that a later setStyle(true) keeps the
 * override.
 */
package com.cyritro.campusdigitaluiresources.view.cdbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.listener.ClickListener
import com.cyritro.campusdigitaluiresources.setOnSingleClickListener

class CampusDigitalButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttrs, R.style.CampusDigitalButtonStyle) {

    lateinit var button : Button
        private set
    /**
     * True when configure() chose the dark style. It picks which pair of colour lists the setters
     * and setStyle use.
     */
    private var secondary = false
    private var primaryBackground : ColorStateList? = null
    private var primaryTextColor : ColorStateList? = null
    private var secondaryBackground : ColorStateList? = null
    private var secondaryTextColor : ColorStateList? = null

    /**
     * The button's elevation as inflated. It is restored when the primary scheme is enabled again
     * after setStyle has set the elevation to zero.
     */
    private var defaultElevation : Float = 0f

    /**
     * Bottom margin for the button, in pixels. The value -1 means none was given, so
     * applyBottomMargin leaves the layout's own margin.
     */
    private var insidePaddingBottom: Int = -1

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CampusDigitalButton).apply {
            insidePaddingBottom = getDimensionPixelSize(R.styleable.CampusDigitalButton_insidePaddingBottom, -1)
            recycle()
        }

        LayoutInflater.from(context).inflate(R.layout.campus_digital_button, this, true)

        // Runs before the colour lists below are loaded. It only caches the button and its
        // elevation and applies the margin.
        init()
        primaryBackground = ContextCompat.getColorStateList(context, R.color.campus_digital_button_color)
        primaryTextColor = ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_text)
        secondaryBackground = ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_secondary)
        secondaryTextColor = ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_secondary_text)
    }

    fun setClickListener(listener : ClickListener){
        button.setOnSingleClickListener { listener.onClick() }
    }

    /**
     * Applies the scheme through setStyle(true), which also re-enables a primary button. A
     * non-null color then replaces the active scheme's background both on screen and in the stored
     * slot.
     */
    fun configure(title : String, color: Int?, listener : ClickListener, isDarkStyle : Boolean, showSeparation : Boolean, )
    {
        button = findViewById(R.id.cd_button)
        button.text = title
        secondary = isDarkStyle

        setStyle(true)

        color?.let {
            if (isDarkStyle) secondaryBackground = ColorStateList.valueOf(it)
            else primaryBackground = ColorStateList.valueOf(it)
            button.backgroundTintList = ColorStateList.valueOf(it)
        }
        setClickListener(listener)
        if (!showSeparation){
            // This is the only code that changes the separator, and it only hides it, so a later
            // call with showSeparation true leaves it gone.
            findViewById<View>(R.id.layout_navigation_separation_view).visibility = View.GONE
        }
    }

    fun setButtonEnabled(enabled: Boolean){
        // Sets the enabled state before setStyle, because setStyle's enabled branch for the
        // secondary scheme does not change isEnabled.
        button.isEnabled = enabled
        setStyle(enabled)
    }

    private fun applyBottomMargin() {
        if (insidePaddingBottom != -1) {
            // The cast requires the button's layout params to be MarginLayoutParams and throws
            // otherwise. Assigning the params back makes the view lay out again.
            val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = insidePaddingBottom
            button.layoutParams = layoutParams
        }
    }

    fun init() {
        button = findViewById(R.id.cd_button)
        defaultElevation = button.elevation
        applyBottomMargin()
    }

    override fun isEnabled(): Boolean = button.isEnabled


    /**
     * false applies the disabled colours, the regular font and zero elevation. true restores the
     * active scheme: the secondary scheme is always flat, and the primary scheme is enabled,
     * semibold and at its default elevation.
     */
    fun setStyle(clickable: Boolean) {
        if(!clickable){
            button.isEnabled = false
            button.elevation = 0f
            button.typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_regular)
            button.backgroundTintList = ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_disabled)
            button.setTextColor(ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_disabled_text))
        } else {
            if (secondary) {
                button.backgroundTintList = secondaryBackground
                button.setTextColor(secondaryTextColor)
                button.elevation = 0f
            } else {
                button.isEnabled = true
                button.typeface = ResourcesCompat.getFont(context, R.font.sourcesanspro_semibold)
                button.backgroundTintList = primaryBackground
                button.elevation = defaultElevation
                button.setTextColor(primaryTextColor)
            }
        }
    }

    /**
     * Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException on a
     * string it cannot parse. The colour goes into the active scheme's slot and onto the button.
     */
    fun setColorBackground(backgroundColor: String){
        if (secondary) {
            secondaryBackground = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        } else primaryBackground = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
    }

    fun setInsidePaddingBottom(insidePaddingBottom: Int) {
        this.insidePaddingBottom = insidePaddingBottom
        applyBottomMargin()
    }

    fun setMargins(leftMargin: Int?, rightMargin: Int?, topMargin: Int?, bottomMargin: Int?){
        // A null argument keeps that side's current margin.
        val layoutParams = button.layoutParams as ViewGroup.MarginLayoutParams
        leftMargin?.let { layoutParams.leftMargin = it }
        rightMargin?.let { layoutParams.rightMargin = it }
        topMargin?.let { layoutParams.topMargin = it }
        bottomMargin?.let { layoutParams.bottomMargin = it }
        button.layoutParams = layoutParams
    }

    /**
     * Stores the colour in the active scheme's slot as well as on the button, so setStyle(true)
     * reapplies it.
     */
    fun setTextColor(color: Int){
        if (secondary) {
            secondaryTextColor = ColorStateList.valueOf(color)
        } else primaryTextColor = ColorStateList.valueOf(color)
        button.setTextColor(ColorStateList.valueOf(color))
    }
    fun setColorBackground(color: Int){
        if (secondary) {
            secondaryBackground = ColorStateList.valueOf(color)
        } else primaryBackground = ColorStateList.valueOf(color)
        button.backgroundTintList = ColorStateList.valueOf(color)
    }
    fun setTextColor(textColor: String){
        if (secondary) {
            secondaryTextColor = ColorStateList.valueOf(Color.parseColor(textColor))
        } else primaryTextColor = ColorStateList.valueOf(Color.parseColor(textColor))
        button.setTextColor(Color.parseColor(textColor))
    }
}
