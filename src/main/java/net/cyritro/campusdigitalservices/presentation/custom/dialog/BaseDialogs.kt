/*
 * Fluent contract for a custom dialog. A `build` overload sets the main content, and single-field
 * setters adjust it afterwards. Every configuring call returns a `BaseDialogs`, so calls can be
 * chained before `showDialog` displays the dialog. `getDialog` exposes the platform `Dialog` for
 * anything the contract does not cover.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View

interface BaseDialogs {

    fun build(titleString: CharSequence?, message: CharSequence?): BaseDialogs
    fun build(
        titleString: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        onAcceptClickListener: View.OnClickListener?
    ): BaseDialogs

    fun build(
        titleString: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        onAcceptClickListener: View.OnClickListener?,
        textCancelButton: CharSequence?,
        onCancelClickListener: View.OnClickListener?
    ): BaseDialogs

    /**
     * Takes the same six values as the longest overload from a `DialogDatas` holder instead of
     * separate arguments.
     */
    fun build(dialogData: DialogDatas): BaseDialogs

    fun cancelable(isCancelableValue: Boolean): BaseDialogs

    fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs

    /**
     * Asks the dialog to hide its icon, which takes precedence over any later drawable in the
     * implementation shown.
     */
    fun hideIcon(): BaseDialogs

    fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs

    fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs

    fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs

    fun setCancelText(textCancelButton: CharSequence): BaseDialogs

    fun setIconDrawable(iconDrawable: Drawable): BaseDialogs

    fun setIconResId(iconResId: Int): BaseDialogs

    fun setTitle(title: String): BaseDialogs

    fun setStyledTitle(title: CharSequence): BaseDialogs

    fun setMessage(message: String): BaseDialogs

    fun setStyledMessage(message: CharSequence): BaseDialogs

    /**
     * Reapplies the currently stored values to views that are already shown, for changes made
     * after display.
     */
    fun refresh(): BaseDialogs

    fun showDialog()

    fun getDialog(): Dialog
}
