/*
 * Subclass of `CustomDialog` that applies optional backgrounds and text colors to the accept and
 * cancel buttons. Any null argument leaves that part of the layout's default unchanged. The
 * three-argument constructor styles only the accept button.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

class CustomDialogStyleable(
    context: Context,
    private var acceptButtonDrawable: Drawable?,
    private var cancelButtonDrawable: Drawable?,
    private var acceptButtonColor: Int?,
    private var cancelButtonColor: Int?
) : CustomDialog(context) {

    constructor(
        context: Context,
        acceptButtonDrawable: Drawable?,
        acceptButtonColor: Int?
    ) : this(
        context,
        acceptButtonDrawable,
        null,
        acceptButtonColor,
        null
    )

    /**
     * The base listeners are wired first, then the backgrounds and colors are applied on top.
     */
    override fun initializeViews() {
        super.initializeViews()
        acceptButtonDrawable?.let {
            binding.btnAccept.background = it
        }
        acceptButtonColor?.let {
            binding.btnAccept.setTextColor(it)
        }

        cancelButtonDrawable?.let {
            binding.btnCancel.background = it
        }
        cancelButtonColor?.let {
            binding.btnCancel.setTextColor(it)
        }
    }

    /**
     * `super.onCreate` already calls this overridden `initializeViews`, so this second call
     * applies the listeners and styling again after `configureDialog` has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeViews()
    }
}
