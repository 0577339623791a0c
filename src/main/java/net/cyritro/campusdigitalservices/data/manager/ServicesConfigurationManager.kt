/*
 * Fetches the services configuration from the network, saves it to encrypted preferences and
 * exposes it through getters that fall back to defaults when nothing is loaded.
 * initServiceConfiguration runs the fetch on a throwaway instance, which records the advantages
 * flag in the companion and writes the result to preferences before calling back on the main
 * thread. getReadInstance returns a weakly cached instance that reads preferences once, when it is
 * created. A read instance therefore only shows a newly saved configuration if it is created after
 * the save, meaning no earlier instance was still cached.
 */
package net.cyritro.campusdigitalservices.data.manager

import android.content.Context
import app.network.EncryptedPrefs
import app.network.RetrofitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.configuration.FeedTable
import net.cyritro.campusdigitalservices.data.model.configuration.LegalDocument
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.configuration.ServicesConfiguration
import net.cyritro.campusdigitalservices.data.model.configuration.TermsType
import net.cyritro.campusdigitalservices.data.model.configuration.ThankYouPage
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.respository.GetServicesConfigurationRepository
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import java.lang.ref.WeakReference

/**
 * Getters read only the configuration loaded into this instance, so they return defaults until
 * readServiceConfigurationFromShared has run.
 */
class ServicesConfigurationManager {
    private var servicesConfiguration: ServicesConfiguration? = null

    companion object {
        private const val SERVICE_CONFIGURATION = "service_configuration"
        private const val SHARED_PREFERENCES_SERVICE_CONFIG =
            SharedPreferencesNames.ServicesConfigurationManager
        private val TAG = ServicesConfigurationManager::class.simpleName
        /**
         * A weak reference lets the cached read instance be collected once no caller holds it, and
         * the next getReadInstance call then reloads it from preferences.
         */
        private var sInstance: WeakReference<ServicesConfigurationManager?> = WeakReference(null)
        /**
         * Set only by a successful fetch or by the setter, and never restored from preferences, so
         * a new process sees false until one of those runs.
         */
        private var isSantanderAdvantagesEnabled = false


        /**
         * Reuses the live cached instance if there is one. Otherwise it builds a new one, loads it
         * from preferences and caches it, so the saved data is read once per cached instance.
         */
        fun getReadInstance(context: Context): ServicesConfigurationManager {
            var sServicesConfigurationManagerReadInstance = sInstance.get()
            if (sServicesConfigurationManagerReadInstance == null) {
                sServicesConfigurationManagerReadInstance = ServicesConfigurationManager()
                sServicesConfigurationManagerReadInstance.readServiceConfigurationFromShared(context)
                sInstance = WeakReference(sServicesConfigurationManagerReadInstance)
            }

            return sServicesConfigurationManagerReadInstance

        }

        fun initServiceConfiguration(
            context: Context,
            onSuccess: (entityName: String, entityId: String, scope: CoroutineScope) -> Unit,
            onFailure: (error: GetServicesConfigurationError) -> Unit
        ) {
            // Uses a new instance rather than the cached one, so the cached instance keeps its old
            // configuration in memory.
            ServicesConfigurationManager().callServiceConfiguration(
                context,
                onSuccess,
                onFailure
            )
        }

        fun isSantanderAdvantagesEnabled(): Boolean {
            return isSantanderAdvantagesEnabled
        }

        fun setSantanderAdvantagesEnabled(enabled: Boolean) {
            isSantanderAdvantagesEnabled = enabled
        }
    }

    private fun callServiceConfiguration(
        context: Context,
        onSuccess: (entityName: String, entityId: String, scope: CoroutineScope) -> Unit,
        onFailure: (error: GetServicesConfigurationError) -> Unit
    ) {
        val retrofit = RetrofitProvider.getClient(null, context = context)
        // Each call gets its own IO scope, which the completion handler cancels, so a fetch never
        // outlives its flow.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        val coroutine: Job = coroutineScope.launch {
            GetServicesConfigurationRepository(retrofit).getServicesConfiguration()
                .collect { result ->
                    when (result) {
                        is ResultOf.Success -> {
                            val data = result.value

                            // The flag is set before saving and before onSuccess runs, so the
                            // callback already sees the new value.
                            setSantanderAdvantagesEnabled(data.santanderAdvantages.enabled)

                            // The configuration is saved before onSuccess runs, so a read instance
                            // created inside the callback loads the new data.
                            saveServiceConfigurationToSharedPre(context, data)
                            // withContext waits for any children launched in the scope handed to
                            // onSuccess before it returns. The flow collection waits for them too.
                            withContext(Dispatchers.Main) {
                                // the scope handed on is the one of this main-thread block
                                onSuccess.invoke(
                                    data.entityName,
                                    data.entityId,
                                    this
                                )
                            }
                        }

                        is ResultOf.Failure -> {
                            withContext(Dispatchers.Main) {
                                onFailure.invoke(result.error as GetServicesConfigurationError)
                            }
                        }
                    }

                }

        }

        // Runs when the job finishes, whether it succeeds, fails or is cancelled. It cancels the
        // scope so no further work can start in it.
        coroutine.invokeOnCompletion {
            coroutine.cancel()
            coroutineScope.cancel()
        }
    }

    private fun readServiceConfigurationFromShared(context: Context) {
        // Replaces any configuration already in memory with what is stored under the fixed key and
        // preferences name.
        servicesConfiguration = EncryptedPrefs.readObject(
            SERVICE_CONFIGURATION,
            context,
            SHARED_PREFERENCES_SERVICE_CONFIG,
            ServicesConfiguration::class.java
        )
    }

    private fun saveServiceConfigurationToSharedPre(context: Context, configuration: ServicesConfiguration) {
        EncryptedPrefs.writeObject(SERVICE_CONFIGURATION, context, SHARED_PREFERENCES_SERVICE_CONFIG, configuration)
    }

    fun getMainColor(): String {
        // Falls back to black when the configuration, its theme or its main colour is missing.
        return servicesConfiguration?.theme?.mainColor ?: "#000000"
    }

    fun getLocale(): String? {
        return servicesConfiguration?.theme?.locale
    }

    fun getEntityName(): String {
        return servicesConfiguration?.entityName ?: ""
    }

    fun getEntityId(): String {
        return servicesConfiguration?.entityId ?: ""
    }

    fun isSantanderAdvantagesEnabled(): Boolean {
        // Reads the companion flag, so every instance reports the same value, whatever
        // configuration each has loaded.
        return Companion.isSantanderAdvantagesEnabled
    }

    /**
     * Returns the first legal document whose name matches the menu item, for example
     * PRIVACY_POLICY maps to TermsType.Privacy. It returns null when no document matches or no
     * configuration is loaded.
     */
    fun getSanTermsWithLegalSubMenuOptionItem(legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem): LegalDocument? {
        val filterLegalDocument =
            servicesConfiguration?.santanderAdvantages?.legalDocumentList?.firstOrNull { legalDocument ->
                when (legalConditionSubMenuOptionItem) {
                    LegalConditionSubMenuOptionItem.LEGAL_NOTICE -> {
                        legalDocument.name == TermsType.LegalNotice
                    }

                    LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> {
                        legalDocument.name == TermsType.Privacy
                    }
                }
            }
        return filterLegalDocument
    }

    fun getTermsCheckBoxListWithType(type: String): List<Checkbox> {
        val termsCheckbox =
            servicesConfiguration?.santanderAdvantages?.feedTable?.checkbox ?: emptyList()
        // Matching is by substring, so a checkbox type that merely contains "comercial" is kept.
        // Any argument other than the two literals yields an empty list.
        return termsCheckbox.filter {
            when (type) {
                "comercial" -> it.type.contains("comercial")
                "allowed" -> it.type.contains("allowed")
                else -> false
            }
        }
    }

    fun getFeedTable(): FeedTable? {
        return servicesConfiguration?.santanderAdvantages?.feedTable
    }

    fun getInterestList(): List<SanInterest> {
        return servicesConfiguration?.santanderAdvantages?.interestList ?: emptyList()
    }

    fun getTankYouPage(): ThankYouPage {
        // Returns a page with all six fields null instead of null, so callers always get an
        // object.
        return servicesConfiguration?.santanderAdvantages?.thankYouPage ?: ThankYouPage(
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun getThankYouPageBL(): ThankYouPage {
        // Uses the same all-null fallback as getTankYouPage, but for the separate thankYouPageBL
        // entry.
        return servicesConfiguration?.santanderAdvantages?.thankYouPageBL ?: ThankYouPage(
            null,
            null,
            null,
            null,
            null,
            null
        )
    }

    fun getBenefitsBanners(): List<CampusDigitalBanner> {
        // Returns an empty list when the configuration or its advantages section is missing.
        return servicesConfiguration?.santanderAdvantages?.benefitsCampusDigitalBannerList
            ?: emptyList()
    }

    class InvalidConfigurationException : Exception {
        constructor(message: String) : super(message)
        constructor(message: String, cause: Throwable) : super(message, cause)
    }
}
