/*
 * Models an error with a numeric code plus an optional reason and description, turns known codes
 * into localized strings, and renders all of it as a JSON object.
 */
package net.cyritro.campusdigitalservices.data.model

import android.content.Context
import net.cyritro.campusdigitalservices.R
import org.json.JSONObject

class CustomError(var code: Int) {

    var reason: String? = null
    private var description: String? = null

    constructor(code: Int, reason: String?) : this(code) {
        this@CustomError.reason = reason
    }

    constructor(code: Int, description: String?, reason: String?) : this(code) {
        this@CustomError.reason = reason
        this@CustomError.description = description
    }

    /**
     * Ignores the stored reason and returns the localized text for the code. Codes with no mapping
     * give null; for example, ERROR_CODE_NO_EDIT_ALLOW_BY_UNI (6) returns null.
     */
    fun getReason(context: Context): String? = getDescriptionForErrorCode(context, code)

    private fun getDescriptionForErrorCode(context: Context, errorCode: Int): String? {
        return when (errorCode) {
            ERROR_CODE_CONNECTION_FAILURE -> context.getString(R.string.campus_services_error_dialog_conexion)
            ERROR_CODE_COMMON_SERVER_ERROR -> context.getString(R.string.campus_services_error_dialog_default)
            ERROR_FORMAT_EMAIL_INCORRECT -> context.getString(R.string.campus_services_error_dialog_format_email_incorrect)
            else -> null
        }
    }

    fun jsonString(context: Context): String {
        val map = HashMap<String, Any?>()
        map[ERROR_JSON_FIELD_CODE] = code
        // An explicit description takes precedence, and the localized text for the code is the
        // fallback, which may be null for unmapped codes.
        map[ERROR_JSON_FIELD_DESCRIPTION] = description ?: getDescriptionForErrorCode(context, code)
        // The detail field is added only when a reason exists. For example, CustomError(1) yields
        // the code 1 and the connection-failure description, with no detail.
        reason?.let { map[ERROR_JSON_FIELD_DETAIL] = reason }
        return JSONObject(map).toString()
    }

    companion object {
        const val ERROR_CODE_COMMON_SERVER_ERROR = 0
        const val ERROR_CODE_CONNECTION_FAILURE = 1
        const val ERROR_CODE_NO_EDIT_ALLOW_BY_UNI = 6
        const val ERROR_FORMAT_EMAIL_INCORRECT = 7

        const val ERROR_JSON_FIELD_CODE = "code"
        const val ERROR_JSON_FIELD_DESCRIPTION = "description"
        const val ERROR_JSON_FIELD_DETAIL = "detail"
    }
}
