/*
 * Wraps one endpoint call in a cold flow to fetch the widget credential. A success is mapped into
 * the domain credential, and a failure's error is passed through unchanged. Any thrown exception
 * becomes an unknown-error failure, so collectors receive a result instead of an exception.
 */
package net.cyritro.campusdigitalservices.domain.respository.getwidgetcredential

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.widgetcredential.WidgetCredential
import net.cyritro.campusdigitalservices.data.model.widgetcredential.mapToWidgetCredential
import net.cyritro.campusdigitalservices.domain.endpoint.getwidgetcredentialendpoint.GetWidgetCredentialEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError

class GetWidgetCredentialRepositoryImpl(
    private val getWidgetCredentialEndpoint: GetWidgetCredentialEndpoint
): GetWidgetCredentialRepository {
    override fun getWidgetCredential(accessToken: String): Flow<ResultOf<WidgetCredential>>  =
        flow {
            // This call runs inside the flow builder, so nothing is requested until a collector
            // starts. Each new collection repeats the request.
            val result = getWidgetCredentialEndpoint.getWidgetCredential(accessToken)
            if (result is ResultOf.Success) {
                emit(
                    ResultOf.Success(
                        result.value.mapToWidgetCredential()
                    )
                )
            } else if (result is ResultOf.Failure) {
                emit(
                    ResultOf.Failure(
                        result.error
                    )
                )
            }
        }.catch {
            // Only upstream exceptions reach this handler, meaning those from the endpoint call or
            // the mapping. A null message becomes an empty body, so the error can always be built.
            emit(
                ResultOf.Failure(
                    GetWidgetCredentialError.Unknown(
                        body = it.message.orEmpty()
                    )
                )
            )
        }

}
