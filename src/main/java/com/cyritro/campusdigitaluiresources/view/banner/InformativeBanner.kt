/*
 * A ConstraintLayout that inflates the banner layout into itself when constructed and exposes the
 * generated binding so callers can reach its child views.
 */
package com.cyritro.campusdigitaluiresources.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.databinding.BannerBinding

class InformativeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)  {

    val binding = BannerBinding.inflate(LayoutInflater.from(context), this, true)

}
