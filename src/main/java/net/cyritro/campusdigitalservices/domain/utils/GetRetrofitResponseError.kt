/*
 * Builds a RetrofitResponseError from a failed response, preferring message and status from a JSON
 * error body, else the raw HTTP response.
 */
package net.cyritro.campusdigitalservices.domain.utils

import net.cyritro.campusdigitalservices.domain.error.RetrofitResponseError

import org.json.JSONObject

import retrofit2.Response

fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    var errorMessage = ""
    val errorCode: Int
    val errorBodyJson = errorBody()?.let {
        val errorBodyText = it.string()
        if (errorBodyText.isNotEmpty()) {
            @Suppress("TooGenericExceptionCaught")
            try {
                JSONObject(errorBodyText)
            } catch (e: Exception) {
                errorMessage = errorBodyText
                null
            }
        } else null
    }
    if (errorBodyJson != null && errorBodyJson.toString() != null) {
        errorMessage = errorBodyJson.optString(MESSAGE, "")
        // Taken from the body's status field, -1 when absent, not from the HTTP status.
        errorCode = errorBodyJson.optInt(STATUS, -1)
    } else {
        // Fall back to the raw response when the error body gave no message
        if (errorMessage == "") {
            errorMessage = raw().message
        }
        errorCode = raw().code
    }
    return RetrofitResponseError(errorMessage, errorCode)
}
