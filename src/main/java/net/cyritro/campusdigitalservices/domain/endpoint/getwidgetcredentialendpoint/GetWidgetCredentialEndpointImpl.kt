/*
 * Calls the widget-credential API with a bearer token and turns the outcome into a ResultOf. A
 * success response with a body becomes Success. An error response becomes a Failure whose
 * GetWidgetCredentialError type is chosen by HTTP status and filled from getResponseError.
 * Exceptions other than cancellation also become Failure, so callers handle errors as values
 * rather than by catching.
 */
package net.cyritro.campusdigitalservices.domain.endpoint.getwidgetcredentialendpoint

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.response.widgets.GetWidgetCredentialResponse
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetCredentialAPI
import net.cyritro.campusdigitalservices.domain.utils.getResponseError
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

class GetWidgetCredentialEndpointImpl(private val api: GetWidgetCredentialAPI) : GetWidgetCredentialEndpoint {
    override suspend fun getWidgetCredential(token: String): ResultOf<GetWidgetCredentialResponse> {

        return try {
            // The caller passes the raw token; the "Bearer " prefix is added here.
            val response = api.getWidgetCredential(authHeader = "Bearer $token")
            when {
                // A success status with a null body still fails, as Unknown with no status or
                // body.
                response.isSuccessful -> response.body()?.let { ResultOf.Success(it) } ?: ResultOf.Failure(
                    GetWidgetCredentialError.Unknown())
                else -> ResultOf.Failure(
                    response.getResponseError().let {
                        val body = it.errorMessage
                        // This code only seeds the error; the apply below overwrites statusCode
                        // with response.code(). For example, a 404 whose body reports errorCode 7
                        // ends with statusCode 404.
                        val code = it.errorCode
                        // Only these six statuses get their own type; any other status, such as
                        // 429 or 503, falls to Unknown.
                        when(response.code()) {
                            400 -> GetWidgetCredentialError.BadRequest(statusCode = code, body = body)
                            401 -> GetWidgetCredentialError.AccessDenied(statusCode = code, body = body)
                            403 -> GetWidgetCredentialError.Forbidden(statusCode = code, body = body)
                            404 -> GetWidgetCredentialError.NotFound(statusCode = code, body = body)
                            500 -> GetWidgetCredentialError.InternalDebtsError(statusCode = code, body = body)
                            502 -> GetWidgetCredentialError.BadGateway(statusCode = code, body = body)
                            else -> GetWidgetCredentialError.Unknown(statusCode = code, body = body)
                        }
                    }.let { apiException ->
                        apiException.apply { apiException.statusCode = response.code() }
                    }
                )
            }
        } catch (ex: CancellationException) {
            // A cancelled caller stays cancelled; it gets no Failure.
            throw ex
        } catch (ex: Exception) {
            // Every other exception becomes a Failure. Only a timeout keeps its message, with
            // status -1 because there is no response.
            ResultOf.Failure(
                when(ex){
                    is SocketTimeoutException -> GetWidgetCredentialError.TimeOut(statusCode = -1, body = ex.message ?: "Timeout")
                    else -> GetWidgetCredentialError.Unknown()
                }
            )
        }
    }
}
