package com.cyritro.campusdigitaluiresources.view.cdstickybutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.setOnSingleClickListener

/**
 * Bar with a primary button and a secondary one below it, shown once it is given. Each setter
 * returns this view, so calls chain.
 */
class CampusDigitalStickButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val primary: Button
    private val secondary: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.campus_digital_sticky_button, this, true)
        primary = findViewById(R.id.cd_sticky_button_primary)
        secondary = findViewById(R.id.cd_sticky_button_secondary)
    }

    fun getButtonPrimary(): Button = primary

    fun setPrimaryButton(text: String, onClick: () -> Unit) = apply {
        primary.text = text
        primary.setOnSingleClickListener(onClick)
    }

    fun setPrimaryAction(text: String, onClick: () -> Unit) = setPrimaryButton(text, onClick)

    fun setupPrimaryButton(text: String, onClick: () -> Unit) = setPrimaryButton(text, onClick)

    fun setSecondaryButton(text: String, onClick: () -> Unit) = apply {
        secondary.text = text
        secondary.setOnSingleClickListener(onClick)
        secondary.visibility = View.VISIBLE
    }

    fun setSecondaryAction(text: String, onClick: () -> Unit) = setSecondaryButton(text, onClick)

    fun setPrimaryEnabled(enabled: Boolean) = apply { primary.isEnabled = enabled }

    fun setPrimaryButtonEnabled(enabled: Boolean) = setPrimaryEnabled(enabled)

    fun setSecondaryButtonVisible(visible: Boolean) = apply {
        secondary.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
