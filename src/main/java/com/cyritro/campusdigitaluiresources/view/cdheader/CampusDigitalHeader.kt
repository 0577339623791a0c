/*
 * Screen header that inflates campus_digital_header into itself and wires its title, back and
 * close views to a HeaderListener. The three shortcut methods all end in the four-argument
 * setupHeader with no background colour and close hidden, so only a direct call to that method can
 * show close. Each call replaces the title and both click handlers.
 */
package com.cyritro.campusdigitaluiresources.view.cdheader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.R
import header.HeaderActionListener
import header.HeaderListener
import header.HeaderListenerWithBack

/**
 * Screen header: a title with back and close icons that report to a HeaderListener.
 */
class CampusDigitalHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val back: View
    private val close: View

    init {
        // attachToRoot true makes this view the parent of the inflated views, so the findViewById
        // calls below search inside it and must come after the inflate.
        LayoutInflater.from(context).inflate(R.layout.campus_digital_header, this, true)
        title = findViewById(R.id.txtTitle)
        back = findViewById(R.id.imageNavigationBack)
        close = findViewById(R.id.imageNavigationClose)
    }

    fun configure(title: String, headerListener: HeaderListener) = setupHeader(title, headerListener, null, false)

    fun setupHeader(title: String, headerListener: HeaderActionListener) = setupHeader(title, headerListener, null, false)

    fun setUpHeaderBackAndTitleViewData(title: String, headerListener: HeaderListenerWithBack) =
        setupHeader(title, headerListener, null, false)

    /**
     * Close shows only when showClose is true. A non-null backgroundColor paints the header.
     */
    fun setupHeader(title: String, headerListener: HeaderListener, backgroundColor: Int?, showClose: Boolean) {
        this.title.text = title
        back.setOnClickListener { headerListener.onClickBack() }
        close.setOnClickListener { headerListener.onClickClose() }
        close.visibility = if (showClose) View.VISIBLE else View.GONE
        // A null colour leaves whatever background the header already had, including one painted
        // by an earlier call.
        backgroundColor?.let { setBackgroundColor(it) }
    }
}
