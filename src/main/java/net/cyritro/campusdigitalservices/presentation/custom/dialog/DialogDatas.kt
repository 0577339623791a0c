/*
 * Contract for a holder of dialog texts and click listeners, read by
 * `CustomDialog.build(dialogData)`. Its setters return the holder so calls can chain.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.view.View

interface DialogDatas {

    /**
     * `CustomDialog` hides the title area when this is null or empty.
     */
    val title: String?

    val message: String?

    val textAcceptButton: String?

    val textCancelButton: String?

    val onAcceptListener: View.OnClickListener?

    val onCancelListener: View.OnClickListener?

    fun setTitle(title: String): DialogDatas

    fun setMessage(message: String): DialogDatas

    fun setTextAcceptButton(textAcceptButton: String): DialogDatas

    fun setTextCancelButton(textCancelButton: String): DialogDatas

    fun setOnAcceptListener(onAcceptListener: View.OnClickListener): DialogDatas

    fun setOnCancelListener(onCancelListener: View.OnClickListener): DialogDatas

    fun clearData(): DialogDatas

    fun isEmpty(): Boolean
}
