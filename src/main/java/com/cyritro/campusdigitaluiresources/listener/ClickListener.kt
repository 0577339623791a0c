/*
 * Single no-argument callback, which the button package aliases as button.ClickListener.
 */
package com.cyritro.campusdigitaluiresources.listener

interface ClickListener {
    fun onClick()
}
