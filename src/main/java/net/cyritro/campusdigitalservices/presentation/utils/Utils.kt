package net.cyritro.campusdigitalservices.presentation.utils

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.presentation.custom.dialog.CustomDialogStyleable

object Utils {

    // Method to validate a email address
    fun verificationEmailFormat(email: String) : Boolean {
        return email.matches(Regex("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$"))
    }

    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        // Scales the existing alpha, not a full 255. For example alpha 255 with ratio 0.5 gives
        // 127.5, rounded to 128. RGB is kept unchanged.
        val alpha = (Color.alpha(color) * ratio).roundToInt()
        val r: Int = Color.red(color)
        val g: Int = Color.green(color)
        val b: Int = Color.blue(color)
        return Color.argb(alpha, r, g, b)
    }

    fun getMainColor(context: Context): Int {
        val colorString = ServicesConfigurationManager.getReadInstance(context).getMainColor()
        // Color.parseColor throws IllegalArgumentException if the configured string is not a
        // recognised colour format.
        return Color.parseColor(colorString)
    }

    fun getCustomColor(context: Context): Int {
        val defaultColor = getMainColor(context)
        val invalidColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)

        // Keeps the main colour only when its contrast against R.color.white is at least 3.0;
        // otherwise uses the credential text colour.
        return if (isReadableOnWhite(defaultColor, context)) {
            defaultColor
        } else {
            invalidColor
        }
    }

    /**
     * Determines the custom color based on the main color of the app against the white color.
     *
     * @param context The context from which to access resources.
     * @return White if the app's main color is readable on white, or the invalid color otherwise.
     */
    @ColorInt
    fun getCustomColorForMainColorInBackground(context: Context): Int {
        val defaultColor = getMainColor(context)
        val invalidColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)

        // Contrast is symmetric, so a main colour readable on white also means white is readable
        // on that main colour as a background.
        return if (isReadableOnWhite(defaultColor, context)) {
            Color.WHITE
        } else {
            invalidColor
        }
    }

    /**
     * Same rule as the overload above, but it uses the given colour instead of reading the
     * configuration, so it never parses the configured string.
     */
    fun getCustomColorForMainColorInBackground(context: Context, mainColor: Int): Int {
        val invalidColor = ContextCompat.getColor(context, R.color.credentialTextMainColor)
        return if (isReadableOnWhite(mainColor, context)) Color.WHITE else invalidColor
    }

    /**
     * Checks if a color is readable on the default background color.
     *
     * @param color The color to be checked.
     * @return `true` if the color has enough contrast to be readable on the default background color, `false` otherwise.
     */
    private fun isReadableOnWhite(color: Int, context: Context): Boolean {
        // Threshold 3.0 is inclusive; a ratio of exactly 3.0 counts as readable.
        return contrastRatio(color, ContextCompat.getColor(context, R.color.white)) >= 3.0
    }

    /**
     * Checks if a color is readable on a given background color.
     *
     * @param color           The color to be checked.
     * @param backgroundColor The background color to compare against.
     * @return `true` if the color has enough contrast to be readable on the background color, `false` otherwise.
     */
    private fun isReadableOnBackgroundColor(@ColorInt color: Int, @ColorInt backgroundColor: Int): Boolean {
        val contrastRatio = contrastRatio(color, backgroundColor)
        return contrastRatio >= 3.0
    }

    /**
     * Calculates the contrast ratio between two colors.
     *
     * @param colorOne The first color.
     * @param colorTwo The second color.
     * @return The contrast ratio between the two colors.
     */
    private fun contrastRatio(@ColorInt colorOne: Int, @ColorInt colorTwo: Int): Float {
        val luminanceOne = luminance(colorOne)
        val luminanceTwo = luminance(colorTwo)
        // Dividing the lighter by the darker keeps the ratio at 1 or above, whatever the argument
        // order. The 0.05 offset avoids division by zero for black.
        val lighterLuminance = max(luminanceOne, luminanceTwo)
        val darkerLuminance = min(luminanceOne, luminanceTwo)
        return ((lighterLuminance + 0.05) / (darkerLuminance + 0.05)).toFloat()
    }

    /**
     * Calculates the relative luminance of a color.
     *
     * @param color The color.
     * @return The relative luminance of the color.
     */
    private fun luminance(@ColorInt color: Int): Float {
        val redLuminance = adjust(Color.red(color)).toFloat()
        val greenLuminance = adjust(Color.green(color)).toFloat()
        val blueLuminance = adjust(Color.blue(color)).toFloat()
        return (0.2126f * redLuminance + 0.7152f * greenLuminance + 0.0722f * blueLuminance)
    }

    /**
     * Adjusts the luminance of an RGB component.
     *
     * @param colorComponent The RGB component.
     * @return The adjusted luminance of the RGB component.
     */
    private fun adjust(colorComponent: Int): Double {
        val colorValue = colorComponent / 255.0
        return if (colorValue < 0.04045) colorValue / 12.92 else ((colorValue + 0.055) / 1.055).pow(
            2.4
        )
    }

    fun openDialogDefaultOneBtn(
        context: Context,
        title: String?,
        description: String?,
        labelBtn: String?,
        onDismiss: View.OnClickListener?
    ) {
        // Only one action is shown; onDismiss may be null, leaving the button with no listener.
        CustomDialogStyleable(context, null, null).build(
            titleString = title,
            message = description,
            textAcceptButton = labelBtn,
            onAcceptClickListener = onDismiss,
            textCancelButton = null,
            onCancelClickListener = null
        ).showDialog()
    }
}
