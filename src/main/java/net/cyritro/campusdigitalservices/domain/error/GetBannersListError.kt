/*
 * Four failure types for loading the banner list; each requires both a status code and body text,
 * and none has defaults.
 */
package net.cyritro.campusdigitalservices.domain.error

sealed class GetBannersListError : Throwable(){
    class AccessDenied(val statusCode: Int, val body: String) : GetBannersListError()
    class BadGateway(val statusCode: Int, val body: String) : GetBannersListError()
    class InternalError(val statusCode: Int, val body: String) : GetBannersListError()
    class Unknown(val statusCode: Int, val body: String) : GetBannersListError()
}
