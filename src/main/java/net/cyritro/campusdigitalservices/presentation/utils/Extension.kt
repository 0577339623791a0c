/*
 * Small helpers: a destroyed check for any Context, a Bundle read of a Serializable that picks the
 * API-level-appropriate getter, and a builder that attaches a new argument Bundle to a Fragment
 * and returns that same Fragment for chaining.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.Serializable

/**
 * Contexts that are not activities, such as the application context, always report false.
 */
fun Context.isActivityDestroyed(): Boolean {
    return when (this) {
        is FragmentActivity -> this.isDestroyed
        is Activity -> this.isDestroyed
        else -> false
    }
}

inline fun <reified T : Serializable> Bundle.readObjects(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getSerializable(key, clazz)
    } else {
        // Below API 33 the typed overload does not exist, so clazz is unused and the result is
        // cast.
        this.getSerializable(key) as T?
    }
}

inline fun <reified T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T {
    val args = Bundle().apply { argsBuilder() }
    this.arguments = args
    return this
}
