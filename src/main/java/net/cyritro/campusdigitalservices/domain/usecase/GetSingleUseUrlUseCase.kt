/*
 * Requests single-use URLs of three kinds (banner, notification and thank-you page) from an
 * optional endpoint and passes each result to the registered GetSingleUseUrlListener instances.
 * Every public method builds its own anonymous endpoint callback that loops over the listeners
 * inline rather than through helper methods. All three paths report through the same two listener
 * methods, so a listener cannot tell from the call alone which kind of URL it received.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetSingleUseUrlUseCase(
    private val endpoint: GetSingleUseUrlEndpoint?
) : BaseObservable<GetSingleUseUrlListener>() {

    /**
     * With a null endpoint the request is skipped entirely, so no listener is told of success or
     * failure.
     */
    fun getSingleUseUrlBanner(token: String, identifier: String) {
        endpoint?.getSingleUseUrlBanner(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (l in listeners) {
                    l.onGetSingleUrlSuccess(url)
                }
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (l in listeners) {
                    l.onGetSingleUrlFailure(error)
                }
            }

        })
    }

    /**
     * Follows the same flow as the banner request, and only the endpoint method differs. The token
     * and identifier go through unchanged.
     */
    fun getSingleUseUrlNotification(token: String, identifier: String) {
        endpoint?.getSingleUseUrlNotification(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (l in listeners) {
                    l.onGetSingleUrlSuccess(url)
                }
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (l in listeners) {
                    l.onGetSingleUrlFailure(error)
                }
            }

        })
    }

    fun getSingleUseUrlThankYouPage(token: String, identifier: String) {
        endpoint?.getSingleUseUrlThankYouPage(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (l in listeners) {
                    l.onGetSingleUrlSuccess(url)
                }
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (l in listeners) {
                    l.onGetSingleUrlFailure(error)
                }
            }

        })
    }

}
