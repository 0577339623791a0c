/*
 * Cancels a data assignment by wrapping a leaving reason into a request and sending it, with a
 * token, through an optional endpoint. The outcome from the endpoint's callback goes to all
 * registered Listeners through notifySuccess or notifyFailure. A null endpoint turns gdprCancel
 * into a silent no-op.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentBody
import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import net.cyritro.campusdigitalservices.domain.endpoint.GDPRCancelEndpoint
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GDPRCancelUseCase(private val gdprCancelEndpoint: GDPRCancelEndpoint?)
    : BaseObservable<GDPRCancelUseCase.Listener>(){

    interface Listener{
        fun onGDPRCancelSuccess()
        fun onGDPRCancelFailure(error: GDPRCancelError)
    }

    private fun notifySuccess(){
        for(l in listeners){
            l.onGDPRCancelSuccess()
        }
    }

    private fun notifyFailure(error: GDPRCancelError){
        for(l in listeners){
            l.onGDPRCancelFailure(error)
        }
    }

    fun gdprCancel(token: String, reasonOfLeaving: String){
        // The request is built before the null check, so it is created even when no endpoint
        // exists. The reason string is wrapped exactly as given, an empty one included.
        val request = CancelDataAssignmentRequest(CancelDataAssignmentBody(reasonOfLeaving))

        gdprCancelEndpoint?.let {
            it.gdprCancel(
                token,
                request,
                object: GDPRCancelEndpoint.Listener {
                    override fun onGDPRCancelSuccess() {
                        notifySuccess()
                    }

                    override fun onGDPRCancelFailure(error: GDPRCancelError) {
                        notifyFailure(error)
                    }
                }
            )
        }
    }
}
