package net.cyritro.campusdigitalservices.utils

// No-op: debug output is not emitted.
fun LogCat.d(tag: String?, message: String) {
}
