/*
 * Requests a single-use URL for a banner, a notification or a thank-you page and relays the answer
 * to the listener given at construction. Each request method first registers this controller as a
 * listener on a use case. It then calls useCase with the shared CampusDigitalServices.cyritroToken
 * and the caller's identifier. The use case answers through onGetSingleUrlSuccess or
 * onGetSingleUrlFailure, which hand the URL or error to the wrapped listener unchanged.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

/**
 * The controller implements the same listener interface it wraps, so it can be registered with a
 * use case in place of the final listener.
 */
class GetSingleUseUrlController(private val listener: GetSingleUseUrlListener, private val useCase: GetSingleUseUrlUseCase) : GetSingleUseUrlListener{

    /**
     * This controller listens on observedUseCase, or on useCase when none is given; the request
     * itself always goes to useCase.
     */
    fun getSingleUseUrlBanner(observedUseCase: GetSingleUseUrlUseCase?=null, identifier: String){
        (observedUseCase ?: useCase).registerListener(this)
        useCase.getSingleUseUrlBanner(CampusDigitalServices.cyritroToken, identifier)
    }

    /**
     * Same order as the banner request: the listener is registered first and the request is sent
     * after. If observedUseCase is a different object, this registration does not attach the
     * controller to useCase.
     */
    fun getSingleUseUrlNotification(observedUseCase: GetSingleUseUrlUseCase?=null, identifier:String){
        (observedUseCase ?: useCase).registerListener(this)
        useCase.getSingleUseUrlNotification(CampusDigitalServices.cyritroToken, identifier)
    }

    fun getSingleUseUrlThankYouPage(observedUseCase: GetSingleUseUrlUseCase?=null, identifier:String){
        (observedUseCase ?: useCase).registerListener(this)
        useCase.getSingleUseUrlThankYouPage(CampusDigitalServices.cyritroToken, identifier)
    }

    /**
     * The URL is passed through without checks, and the same applies to the error in the failure
     * callback.
     */
    override fun onGetSingleUrlSuccess(url: String) {
        listener.onGetSingleUrlSuccess(url)
    }

    override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
        listener.onGetSingleUrlFailure(error)
    }
}
