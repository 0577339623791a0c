/*
 * Maps a Retrofit response onto ResultOf, delegating every failing case to FailureFactory.
 */
package net.cyritro.campusdigitalanalytics.core.extensions

import net.cyritro.campusdigitalanalytics.core.api.FailureFactory
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf
import retrofit2.Response

fun Response<Any>.safeCall(data: Any, errorFactory: FailureFactory = FailureFactory()): ResultOf<Any> {
    // Success requires a 2xx code and a non-null body, yet it wraps the supplied data rather than
    // that body.
    return if (isSuccessful && body() != null) ResultOf.Success(data)
    else errorFactory.handleCode(code(), errorBody())
}
