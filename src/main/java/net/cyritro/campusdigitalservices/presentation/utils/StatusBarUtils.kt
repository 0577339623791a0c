/*
 * Extension functions that set an activity window's status bar color and whether its icons are
 * drawn dark for a light background. On API 30 and above the insets controller sets the light-icon
 * flag, while older releases toggle the light-status-bar bit in the decor view's
 * systemUiVisibility. The Fragment versions forward to the host activity through requireActivity,
 * which throws if the fragment is not attached.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalservices.R

internal fun Activity.setStatusBarWithColor(@ColorInt color: Int, lightBar: Boolean) {
    // Check for OS level and use the appropriate method
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = lightBar
        }
    } else {
        // The current flags are read first so that OR-ing or masking out only the light-bar bit
        // leaves every other visibility flag as it was.
        val currentFlags = window.decorView.systemUiVisibility

        if (lightBar) {
            window.decorView.systemUiVisibility = currentFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = currentFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
    // Change the status bar colour
    window.statusBarColor = color
}

/**
 * Uses the template background color and always asks for dark icons, with no version branch; if
 * the insets controller lookup returns null, only the color changes.
 */
fun Activity.setWhiteStatusBar() {
    window.statusBarColor = this.getColor(R.color.template_background_color)
    ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true
}

fun Fragment.setWhiteStatusBar() = requireActivity().setWhiteStatusBar()

internal fun Fragment.setStatusBarWithColor(@ColorInt color: Int, isThemeLight: Boolean) = requireActivity().setStatusBarWithColor(color, isThemeLight)
