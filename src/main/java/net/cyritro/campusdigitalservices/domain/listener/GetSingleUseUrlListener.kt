/*
 * Callback pair for a single-use URL request, receiving the URL string or a GetSingleUseUrlError.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError

interface GetSingleUseUrlListener {
    fun onGetSingleUrlSuccess(url: String)

    fun onGetSingleUrlFailure(error: GetSingleUseUrlError)
}
