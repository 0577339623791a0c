/*
 * Wraps a Material Chip that shows a SanInterest's text and recolors it whenever isSelected is
 * assigned. A selected chip gets the main color from Utils at 0.25 alpha as its background and a
 * matching text color from Utils. An unselected chip uses two fixed color resources.
 */
package net.cyritro.campusdigitalservices.presentation.custom

import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.presentation.utils.Utils

class CustomTag(val context: Context, val interest: SanInterest, val position: Int) {

    /**
     * The MaterialComponents theme wrapper lets the Chip be created even when the given context's
     * theme is not a MaterialComponents theme, which Chip requires.
     */
    val chip = Chip(ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light))

    /**
     * The initial false does not run the setter, so the chip keeps its default colors until
     * isSelected is first assigned or customizeChip is called.
     */
    var isSelected = false
        set(value) {
            field = value
            customizeChip(value)
        }

    init {
        // setTextSize(float) reads the value as sp, while the corner radius is given in pixels.
        chip.textSize = 14f
        chip.chipCornerRadius = 20f
        chip.text = interest.interest
    }

    fun customizeChip(selected: Boolean) {
        when(selected){
            true -> {
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(
                        Utils.getColorWithAlpha(
                            Utils.getMainColor(
                                chip.context
                            ), 0.25f
                        )
                    )
                chip.setTextColor(
                    ColorStateList.valueOf(
                        Utils.getCustomColorForMainColorInBackground(
                            chip.context
                        )
                    )
                )
            }
            false -> {
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(chip.context, R.color.unselectedInterestTagColorCampus))
                chip.setTextColor(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(chip.context, R.color.unselectedInterestTagTextColorCampus)
                    )
                )
            }
        }
    }
}
