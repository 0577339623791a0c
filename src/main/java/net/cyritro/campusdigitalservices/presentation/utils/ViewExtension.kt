/*
 * Shorthands for view visibility: GONE frees the view's layout space, while INVISIBLE keeps it.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.view.View

fun View.gone() {
    this.visibility = View.GONE
}

fun View.inVisible() {
    this.visibility = View.INVISIBLE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}
