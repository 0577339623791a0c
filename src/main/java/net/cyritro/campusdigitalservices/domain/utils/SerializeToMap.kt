/*
 * Converts between objects and maps by round-tripping them through Gson JSON, and the reified
 * variants keep the full generic target type. Numbers read into Any come back as Double, so an Int
 * field of 3 becomes 3.0.
 */
package net.cyritro.campusdigitalservices.domain.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> serializeToMap(input: T): Map<String, Any?> {
    val gson = Gson()
    val json = gson.toJson(input)
    return gson.fromJson(
        json,
        object : TypeToken<Map<String, Any?>>() {}.type
    )
}

inline fun <I, reified O : Any> convert(input: I): O {
    val gson = Gson()
    val json = gson.toJson(input)
    return gson.fromJson(json, object : TypeToken<O>() {}.type)
}

inline fun <reified T : Any> Map<String, Any?>.toDataClass(): T {
    val gson = Gson()
    val json = gson.toJson(this)
    return gson.fromJson(json, object : TypeToken<T>() {}.type)
}
