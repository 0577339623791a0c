/*
 * Implements the CampusDigitalServices entry points on top of the application context. Each
 * network call builds a fresh Retrofit-based chain (endpoint to use case to controller, or
 * repository flow collected on a throwaway coroutine scope) and reports back to the caller's
 * listener, on the main thread where the flow is collected here. State shared across calls lives
 * outside the instance: the static token in CampusDigitalServices.cyritroToken, which updateToken
 * writes and the banner and credential requests read, and the listener event buses that the menu,
 * banner and service screens consult later. initServiceConfiguration chains configuration loading,
 * analytics setup and a user subscription before reporting success. The show methods either open a
 * URL directly or build a container fragment and hand it to the caller to display.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.network.EncryptedPrefs
import app.network.RetrofitProvider
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.domain.controller.GetSingleUseUrlController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetDetailController
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetsListController
import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetDetailEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.endpoint.getwidgetcredentialendpoint.GetWidgetCredentialEndpointImpl
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetCredentialError
import net.cyritro.campusdigitalservices.domain.listener.GetBannersListListener
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetDetailListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.respository.GetAdvertisementsRepository
import net.cyritro.campusdigitalservices.domain.respository.getwidgetcredential.GetWidgetCredentialRepositoryImpl
import net.cyritro.campusdigitalservices.domain.rest.GetSingleUseUrlAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetCredentialAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetDetailAPI
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetDetailUseCase
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListenerImpl
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerNavigation
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus
import net.cyritro.campusdigitalservices.presentation.ui.service.WebViewServiceContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionContainerFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.GetWidgetCredentialListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceListenerEventBus
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.utils.d

/**
 * Implementation of CampusDigitalServices.
 */
internal class CampusDigitalServicesImpl
(context: Context) : CampusDigitalServices {

    // The application context is kept rather than the context passed in, so the instance never
    // holds an Activity; every Retrofit client, prefs access and browser launch below uses it.
    internal val mContext: Context = context.applicationContext

    private fun initSdkAnalytics(
        entityName: String,
        entityId: String
    ) {
        // The cast holds because mContext is always an application context. Note the argument
        // order: entityId is passed before entityName, the reverse of this method's parameters.
        AnalyticsHelper.initAnalytics(
            mContext.applicationContext as Application,
            entityId,
            entityName
        )
    }

    // Subscribes under the fixed key "CampusDigitalServicesImpl" and removes that same key right
    // after either callback fires, so the subscription lasts for one outcome only. The listener
    // receives true on the first callback and false on the second.
    internal fun initUserInf(scope: CoroutineScope, listener: (Boolean) -> Unit) {
        UserObservable.getInstance().addSubscribe(
            "CampusDigitalServicesImpl",
            scope,
            RetrofitProvider.getClient(context = mContext.applicationContext),
            {
                listener(true)
                UserObservable.getInstance().unSubscribe("CampusDigitalServicesImpl")
            }, {
                listener(false)
                UserObservable.getInstance().unSubscribe("CampusDigitalServicesImpl")
            })
    }

    // Removes the stored configuration prefs and every UserObservable subscription, not only this
    // class's. The token held in CampusDigitalServices is not reset here.
    override fun cleanPersistence() {
        EncryptedPrefs.clearPrefs(mContext, "campus_digital_service_configuration")
        UserObservable.unSubscribeAll()
    }

    override fun getBannersList(listener: GetBannersListListener) {
        val retrofit = RetrofitProvider.getClient(context = mContext)
        // A standalone IO scope with no parent, so the request is not tied to any caller lifecycle
        // and is cleaned up only by the completion handler below.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        val job = coroutineScope.launch {
            // The token is read once when the coroutine starts; an updateToken call made after
            // this point does not affect this request.
            GetAdvertisementsRepository(retrofit).getAdvertisements(CampusDigitalServices.cyritroToken)
                .collect {
                    when (it) {
                        is ResultOf.Failure -> {
                            withContext(Dispatchers.Main) {
                                // The error is cast to GetBannersListError, so this branch relies
                                // on the repository emitting only that error type for failures.
                                listener.onGetBannersListFailure(it.error as GetBannersListError)
                            }
                        }

                        is ResultOf.Success -> {
                            withContext(Dispatchers.Main) {
                                // The raw banners are combined with the read instance of the
                                // stored services configuration before reaching the listener, so
                                // the result depends on what the configuration manager has
                                // persisted.
                                listener.onGetBannersListSuccess(
                                    CampusDigitalBannersList.generate(
                                        it.value,
                                        ServicesConfigurationManager.getReadInstance(mContext)
                                    )
                                )
                            }
                        }
                    }
                }
        }

        // Runs once the flow finishes, whether normally or with an exception, and cancels the
        // per-call scope so it does not linger after every emission has been delivered.
        job.invokeOnCompletion {
            job.cancel()
            coroutineScope.cancel()
        }

    }

    override fun getWidgetCredential(listener: GetWidgetCredentialListener) {
        // Unlike getBannersList, this scope uses a SupervisorJob on the Default dispatcher;
        // listener callbacks are still switched to Main.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val service =
            RetrofitProvider.getClient(context = mContext)
                .create(GetWidgetCredentialAPI::class.java)

        val endpoint = GetWidgetCredentialEndpointImpl(service)
        // The repository wraps the endpoint, which wraps the Retrofit service, so each call builds
        // its own instances.
        val repository = GetWidgetCredentialRepositoryImpl(endpoint)

        val job = coroutineScope.launch {
            repository.getWidgetCredential(CampusDigitalServices.cyritroToken).collect {
                when (it) {
                    is ResultOf.Success -> {
                        withContext(Dispatchers.Main) {
                            listener.onGetWidgetCredentialSuccess(it.value)
                        }
                    }

                    is ResultOf.Failure -> {
                        withContext(Dispatchers.Main) {
                            // Same pattern as banners: failures are cast to
                            // GetWidgetCredentialError before reaching the listener.
                            listener.onGetWidgetCredentialFailure(
                                it.error as GetWidgetCredentialError
                            )
                        }
                    }
                }
            }
        }

        job.invokeOnCompletion {
            job.cancel()
            coroutineScope.cancel()
        }
    }

    override fun getWidgetDetail(
        listener: GetWidgetDetailListener,
        widgetKey: String
    ) {
        val retrofit = RetrofitProvider.getClient(context = mContext)
        val getWidgetDetailEndPoint = GetWidgetDetailEndPoint(
            retrofit.create(
                GetWidgetDetailAPI::class.java
            )
        )
        val getWidgetDetailUseCase = GetWidgetDetailUseCase(getWidgetDetailEndPoint)
        val getWidgetDetailController = GetWidgetDetailController(
            getWidgetDetailUseCase,
            widgetKey,
            listener
        )
        // The controller owns the request and the callback to listener; this method returns before
        // any result arrives.
        getWidgetDetailController.getWidgetDetail()
    }

    override fun getWidgetsList(listener: GetWidgetsListListener) {
        val retrofit = RetrofitProvider.getClient(context = mContext)
        val getWidgetsListEndPoint =
            GetWidgetsListEndPoint(retrofit.create(GetWidgetsListAPI::class.java))
        val getWidgetsListUseCase = GetWidgetsListUseCase(
            getWidgetsListEndPoint
        )
        val getWidgetsListController = GetWidgetsListController(
            getWidgetsListUseCase,
            listener,
            mContext
        )
        // As with widget detail, the controller performs the request and reports to listener; it
        // also receives the context.
        getWidgetsListController.getWidgetsList()
    }

    // Success requires three steps in order: the configuration manager succeeds, analytics is
    // initialised with the entity name and id it returns, and the user subscription reports true.
    // Manager failures are forwarded unchanged.
    fun initServiceConfiguration(
        onSuccess: () -> Unit,
        onFailure: (GetServicesConfigurationError) -> Unit
    ) {
        ServicesConfigurationManager.initServiceConfiguration(
            context = mContext,
            onSuccess = { entityName, entityId, coroutineScope ->
                this.initSdkAnalytics(entityName, entityId)
                coroutineScope.launch {
                    // suspendCoroutine turns initUserInf's callback into a suspension, so this
                    // coroutine waits until the user subscription reports a Boolean before
                    // choosing a branch.
                    val result = suspendCoroutine { continuation ->
                        initUserInf(coroutineScope) { success ->
                            continuation.resume(success)
                        }
                    }
                    if (result) {
                        onSuccess()
                    } else {
                        // A failed user step is reported as Unknown with code -1 and an empty
                        // message, so the caller receives the same error type as for configuration
                        // failures.
                        onFailure(GetServicesConfigurationError.Unknown(-1, ""))
                    }
                }
            },
            onFailure = {
                onFailure(it)
            }
        )
    }

    override fun showBannerContent(
        banner: Banner,
        bannerListener: BannerListener,
        closeBannerContentListener: CloseBannerContentListener?
    ) {
        // The banner listener is stored on the bus before either branch. The close listener is
        // replaced only when non-null, so passing null leaves any previously stored one in place.
        BannerListenerEventBus.setBannerListener(bannerListener)
        if (closeBannerContentListener != null) {
            BannerListenerEventBus.setCloseBannerContentListener(closeBannerContentListener)
        }
        // With no legal terms, the banner opens directly. If the navigation callback yields a null
        // fragment, the caller is not notified at all.
        if (banner.legalTermsType == LegalTermsType.None) {
            CarouselBannerNavigation.openBannerInWeb(
                banner,
                mContext,
                onOpenWeb = { fragment ->
                    fragment?.let { bannerListener.onShowBannerContent(it) }
                })
        } else {
            // The terms container is told to close itself at the end of the profile flow rather
            // than navigate further.
            TermsConditionNavigation.setEndProfileNavigationMode(EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER)
            // An earlier flow's request to open the web does not carry over; the container asks
            // again when this banner has a url.
            TermsConditionNavigation.resetNeedOpenWeb()
            val termsConditionContainerFragment = TermsConditionContainerFragment()

            // bannerListener serves both as the token-expired listener and as the terms-flow
            // registration callback.
            termsConditionContainerFragment.setToKenExpiredListener(bannerListener)
            termsConditionContainerFragment.setFlowRegisterTermsAndCondition(bannerListener)
            // These listeners are read from the bus now and passed as values to the fragment.
            termsConditionContainerFragment.setCloseTermsAndConditionListener(
                BannerListenerEventBus.getCloseTermsAndConditionListener()
            )
            termsConditionContainerFragment.setTermsConditionErrorListener(
                BannerListenerEventBus.getTermsConditionErrorListener()
            )
            termsConditionContainerFragment.setRegisterType(banner.legalTermsType)
            termsConditionContainerFragment.setBannerUrlType(banner.bannerUrlType)
            termsConditionContainerFragment.setBannerUrl(banner.triggerUrl)
            termsConditionContainerFragment.setBannerId(banner.bannerId)
            termsConditionContainerFragment.setBannerRefreshUrl(banner.refreshUrl)
            termsConditionContainerFragment.setTermsConditionOpenWebViewListener(
                BannerListenerEventBus.getTermsConditionOpenWebViewListener()
            )
            // The analytics origin is derived from the banner's legal terms type and tagged with
            // the source "banner".
            termsConditionContainerFragment.setEventUserTermsAcceptedOriginParams(
                EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                    with(LegalTermsType) { banner.legalTermsType.toOriginType() },
                    "banner"
                )
            )

            // The fragment is only constructed here; the caller is responsible for displaying it.
            bannerListener.onShowBannerContent(
                termsConditionContainerFragment
            )
        }

    }

    // Saves both listeners on the bus, then returns a new menu fragment whose token-expired
    // callback is routed to onAccessDenied.
    override fun showMenuFragment(
        showMenuListener: ShowMenuListener,
        listener: CloseMenuListener?
    ): Fragment {
        ShowMenuListenersEventBus.saveShowMenuListener(showMenuListener)
        ShowMenuListenersEventBus.saveOnMenuCloseListener(listener)

        return MenuContainerFragment.newInstance(object : TokenExpiredListener {
            override fun onTokenExpired() {
                showMenuListener.onAccessDenied()
            }
        })
    }

    override fun showMenuFragmentWithNavigation(
        destinationId: Int,
        navController: NavController,
        showMenuListener: ShowMenuListener,
        listener: CloseMenuListener?
    ) {
        ShowMenuListenersEventBus.saveShowMenuListener(showMenuListener)
        ShowMenuListenersEventBus.saveOnMenuCloseListener(listener)

        // TokenExpiredListenerImpl is placed in the Bundle with putSerializable, so it must be
        // Serializable; the lambda it holds calls onAccessDenied on the captured showMenuListener.
        val tokenExpiredListener =
            TokenExpiredListenerImpl {
                showMenuListener.onAccessDenied()
            }
        val args = Bundle().apply {
            putSerializable(
                "showMenuListenerKey",
                tokenExpiredListener
            )
        }

        navController.navigate(destinationId, args)
    }

    override fun showOneTimeUrl(
        identifier: String,
        type: ContentType,
        listener: GetSingleUseUrlListener?
    ) {

        val retrofit = RetrofitProvider.getClient(context = mContext)
        val getSingleUseUrlEndpoint =
            GetSingleUseUrlEndpoint(retrofit.create(GetSingleUseUrlAPI::class.java))
        val getUseCase = GetSingleUseUrlUseCase(getSingleUseUrlEndpoint)
        // Wraps the optional caller listener so every outcome is logged. With a null listener the
        // request still runs, but its result is only logged.
        val getSingleUrlListener = object : GetSingleUseUrlListener {
            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                listener?.onGetSingleUrlFailure(error)
                LogCat.d(
                    TAG,
                    "onGetSingleUrlFailure: ${error.message}"
                )
            }

            override fun onGetSingleUrlSuccess(url: String) {
                listener?.onGetSingleUrlSuccess(url)
                LogCat.d(
                    TAG,
                    "onGetSingleUrlSuccess: $url"
                )
            }

        }
        val getSingleUseUrlController =
            GetSingleUseUrlController(getSingleUrlListener, getUseCase)

        // Only BANNER, NOTIFICATION and THANK_YOU_PAGE start a request. Any other ContentType does
        // nothing and calls no listener.
        when (type) {
            ContentType.BANNER -> {
                // The use case is passed both to the controller's constructor and to each of these
                // calls.
                getSingleUseUrlController.getSingleUseUrlBanner(getUseCase, identifier)
            }

            ContentType.NOTIFICATION -> {
                getSingleUseUrlController.getSingleUseUrlNotification(getUseCase, identifier)
            }

            ContentType.THANK_YOU_PAGE -> {
                getSingleUseUrlController.getSingleUseUrlThankYouPage(getUseCase, identifier)
            }

            else -> {}
        }


    }

    override fun showServiceContent(
        details: Details,
        showServiceContentListener: ShowServiceContentListener,
        closeListener: CloseServiceContentListener?
    ) {
        // Stored on the bus before branching, so it is set even when the content opens in a
        // browser. As with banners, a null close listener keeps the previous one.
        ShowServiceListenerEventBus.setShowWebViewServiceListener(showServiceContentListener)
        if (closeListener != null) {
            ShowServiceListenerEventBus.setCloseServiceContentListener(closeListener)
        }

        // Both conditions must match. For example, contentEmitter "entity" with urlType "external"
        // opens the browser, while "entity" with "internal" builds the fragment. In the browser
        // case a null redirectUrl means nothing happens and no listener is called.
        if (details.contentEmitter == "entity" && details.urlType == "external") {
            val redirectUrl = details.redirectUrl
            if (redirectUrl != null) {
                // The browser is launched from the application context, not from an Activity.
                LaunchUrlInBrowser.launch(redirectUrl, mContext)
            }
        } else {
            val webViewServiceContainerFragment =
                WebViewServiceContainerFragment.newInstance(details)
            // The error, back-navigation and internal-close listeners are read from the bus at
            // this moment. The caller's listener also receives token-expiry events.
            webViewServiceContainerFragment.setServiceErrorListener(
                ShowServiceListenerEventBus.getServiceErrorListener()
            )
            webViewServiceContainerFragment.setNavigationBackFromWebView(
                ShowServiceListenerEventBus.getNavigationBackFromWebView()
            )
            webViewServiceContainerFragment.setInternalCloseServiceContentListener(
                ShowServiceListenerEventBus.getInternalCloseServiceContentListener()
            )
            webViewServiceContainerFragment.setServiceTokenExpiredListener(
                showServiceContentListener
            )
            showServiceContentListener.showServiceContent(
                webViewServiceContainerFragment
            )
        }

    }

    override fun updateToken(cyritroToken: String) {
        // Writes the token that all instances share; getBannersList and getWidgetCredential read
        // it when their coroutines start.
        CampusDigitalServices.cyritroToken = cyritroToken
    }

    companion object {
        /**
         * Log tag used by the single-use URL callbacks in showOneTimeUrl.
         */
        private const val TAG = "CampusDigitalServicesImpl"
    }
}
