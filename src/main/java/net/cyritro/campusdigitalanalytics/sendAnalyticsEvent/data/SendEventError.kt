/*
 * Sealed error type that pairs a status code with a message and can be serialized; the four
 * subclasses add no state, so cases differ only by type.
 */
package net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data

import java.io.Serializable

/**
 * The message is a var, so it can be replaced after construction, while statusCode stays fixed.
 */
sealed class SendEventError(val statusCode: Int,
                            var message: String) : Serializable {
    class AccessDenied(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class BadGateAway(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class InternalError(statusCode: Int, message: String) : SendEventError(statusCode, message)
    class Unknown(statusCode: Int, message: String) : SendEventError(statusCode, message)
}
