/*
 * Visibility shortcuts: makeInvisible keeps the view's layout space, hide removes it from layout.
 */
package com.cyritro.campusdigitaluiresources.extensions

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
