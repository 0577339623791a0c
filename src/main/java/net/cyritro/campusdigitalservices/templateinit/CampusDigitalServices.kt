/*
 * Declares the SDK's public entry point. A companion object holds one configured instance, and an
 * interface lists the operations for menus, service and banner content, widgets, banners and
 * single-use URLs. Callers must call init first. It stores the config, copies its token, builds
 * the implementation and starts loading the configuration, then reports the result through the
 * listener it was given. Until init runs, instance and both flag checks throw
 * IllegalStateException. The interface methods return results through listener objects;
 * showMenuFragment is the only one that returns a value.
 */
package net.cyritro.campusdigitalservices.templateinit

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.response.widgets.Details
import net.cyritro.campusdigitalservices.domain.listener.GetBannersListListener
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetDetailListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.CloseMenuListener
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseServiceContentListener
import net.cyritro.campusdigitalservices.templateinit.listener.GetWidgetCredentialListener
import net.cyritro.campusdigitalservices.templateinit.listener.ShowServiceContentListener
import net.cyritro.campusdigitalservices.utils.ServicesUtils
import net.cyritro.campusdigitalservices.utils.UserObservable

interface CampusDigitalServices {

    companion object {
        /**
         * Throws IllegalStateException until init has assigned the backing field. After that, each
         * read returns whatever object the latest init stored, because a second init call replaces
         * it.
         */
        val instance: CampusDigitalServices
            get() {
                if (!::campusDigitalServices.isInitialized) throw IllegalStateException(ERROR_NOT_INIT)
                return campusDigitalServices
            }

        /**
         * Declared lateinit so the guards can test isInitialized; only init assigns it.
         */
        private lateinit var campusDigitalServices: CampusDigitalServices

        /**
         * Nullable and publicly writable. It holds the config passed to the most recent init and
         * stays null until init runs.
         */
        var campusDigitalServiceConfig: CampusDigitalServicesConfig? = null

        /**
         * init copies this from the config. Reassigning the config's cyritroToken later does not
         * change this value.
         */
        var cyritroToken: String = String()

        /**
         * Reads ServicesUtils on every access and works without init.
         */
        val sDKVersion: String
            get() = ServicesUtils.servicesVersionName

        fun init(
            servicesConfig: CampusDigitalServicesConfig,
            context: Context,
            campusDigitalServiceListener: CampusDigitalServiceListener
        ) {
            campusDigitalServiceConfig = servicesConfig
            cyritroToken = servicesConfig.cyritroToken
            // The field is assigned once apply returns, whatever configuration loading later
            // reports; failures reach only onFailure.
            campusDigitalServices = CampusDigitalServicesImpl(context).apply {
                // The success lambda reads the companion field at the moment it runs and passes
                // that value to onSuccess.
                initServiceConfiguration(
                    { campusDigitalServiceListener.onSuccess(campusDigitalServices) },
                    { error -> campusDigitalServiceListener.onFailure(error) }
                )
            }
        }

        /**
         * Checks only that init has run, not that configuration loading succeeded; the answer
         * comes from ServicesConfigurationManager.
         */
        fun isSantanderAdvantagesEnabled() : Boolean {
            if (!::campusDigitalServices.isInitialized) throw IllegalStateException(ERROR_NOT_INIT)
            return ServicesConfigurationManager.isSantanderAdvantagesEnabled()
        }

        /**
         * Uses the same guard and returns whatever value UserObservable currently holds.
         */
        fun userHasTermsAccepted(): Boolean {
            if (!::campusDigitalServices.isInitialized) throw IllegalStateException(ERROR_NOT_INIT)
            return UserObservable.userHasTermsOfService
        }

        private const val ERROR_NOT_INIT = "CampusDigitalServices not initialized"
    }

    //region Public methods
    fun updateToken(newToken: String)
    fun cleanPersistence()
    /**
     * Returns the Fragment to the caller; closeMenuListener may be left out and then defaults to
     * null.
     */
    fun showMenuFragment(
        showMenuListener: ShowMenuListener,
        closeMenuListener: CloseMenuListener? = null
    ): Fragment

    /**
     * Takes a container Int and a NavController and returns nothing, unlike showMenuFragment.
     */
    fun showMenuFragmentWithNavigation(
        container: Int,
        navController: NavController,
        showMenuListener: ShowMenuListener,
        closeMenuListener: CloseMenuListener? = null
    )

    /**
     * As with showBannerContent below, the close listener is optional and defaults to null.
     */
    fun showServiceContent(
        serviceDetail: Details,
        showServiceContentListener: ShowServiceContentListener,
        closeServiceContentListener: CloseServiceContentListener? = null
    )

    fun showBannerContent(
        banner: Banner,
        bannerListener: BannerListener,
        closeBannerContentListener: CloseBannerContentListener? = null
    )
    fun getWidgetCredential(getWidgetCredentialListener: GetWidgetCredentialListener)

    fun getWidgetsList(getWidgetsListListener: GetWidgetsListListener)

    /**
     * The listener comes before widgetId, so positional calls must keep that order.
     */
    fun getWidgetDetail(
        getWidgetDetailListener: GetWidgetDetailListener,
        widgetId: String
    )

    fun getBannersList(getBannersListListener: GetBannersListListener)

    /**
     * This is the only data request whose listener parameter is nullable.
     */
    fun showOneTimeUrl(
        identifier: String,
        contentType: ContentType,
        getSingleUseUrlListener: GetSingleUseUrlListener?
    )
    //endregion
}
