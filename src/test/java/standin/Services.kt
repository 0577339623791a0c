package standin

import android.app.Application
import android.os.Looper
import androidkeystore.AndroidKeyStore
import app.network.RetrofitProvider
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.response.widgets.WidgetDetailsData
import net.cyritro.campusdigitalservices.domain.error.GetServicesConfigurationError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetDetailError
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetDetailListener
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServiceListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.data.CampusDigitalServicesConfig
import net.cyritro.campusdigitalservices.utils.UserObservable
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.ref.WeakReference

/**
 * Host setup of the campus services tests: the campus API stand-in back at its files' state, the
 * device keystore's stand-in installed, the student's token set as the SDK's init sets it, and the
 * SDKs' process-wide state emptied.
 */
object Services {
    val app: Application get() = RuntimeEnvironment.getApplication()

    fun setUp(token: String = CampusApiStandIn.TOKEN): Retrofit {
        CampusApiStandIn.clear()
        AndroidKeyStore.install()
        CampusDigitalServices.cyritroToken = token
        // The services SDK sends its events under the student's token, not an analytics key.
        CampusDigitalAnalyticsAPI.apiKey = null
        UserObservable.unSubscribeAll()
        TermsConditionListenerEventBus.clearAllListeners()
        for (cls in listOf(ServicesConfigurationManager::class.java, WidgetListManager::class.java)) {
            cls.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, WeakReference(null))
        }
        // No init has run: neither the SDK's entry point nor its analytics exist.
        CampusDigitalServices.Companion::class.java.getDeclaredField("campusDigitalServices").apply { isAccessible = true }.set(null, null)
        CampusDigitalAnalyticsAPI.Companion::class.java.getDeclaredField("campusDigitalAnalyticsApiImpWithEntityId")
            .apply { isAccessible = true }.set(null, null)
        return RetrofitProvider.getClient(context = app)
    }

    /** setUp, then the SDK's init for [token]'s student, as a host app starts it. */
    fun start(token: String = CampusApiStandIn.TOKEN): Retrofit {
        val retrofit = setUp(token)
        check(init(token) is CampusDigitalServices) { "init failed" }
        return retrofit
    }

    /** The SDK's init for [token]'s student: the entry point it gives, or its error. */
    fun init(token: String): Any = answer { done ->
        CampusDigitalServices.init(CampusDigitalServicesConfig(token), app, object : CampusDigitalServiceListener {
            override fun onSuccess(cds: CampusDigitalServices) = done(cds)
            override fun onFailure(error: GetServicesConfigurationError) = done(error)
        })
    }

    /** Waits for the answer that [call] hands to its callback, which must come on the main thread. */
    fun <T : Any> answer(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call {
            check(Looper.myLooper() == Looper.getMainLooper()) { "answered off the main thread" }
            result = it
        }
        return await { result }
    }

    /** The SDK's getWidgetsList: the list, once stored, or its error. */
    fun widgetsList(): Any {
        val result = answer<Any> { done ->
            CampusDigitalServices.instance.getWidgetsList(object : GetWidgetsListListener {
                override fun onGetWidgetListSuccess(widgets: ArrayList<WidgetsData>) = done(widgets)
                override fun onGetWidgetListFailure(error: GetWidgetsListError) = done(error)
            })
        }
        awaitCalls(RetrofitProvider.getClient(context = app)) // the controller stores the list after handing it on
        return result
    }

    /** The SDK's getWidgetDetail for [key]: the detail, or its error. */
    fun widgetDetail(key: String): Any = answer { done ->
        CampusDigitalServices.instance.getWidgetDetail(object : GetWidgetDetailListener {
            override fun onGetWidgetDetailSuccess(widgetDetails: WidgetDetailsData) = done(widgetDetails)
            override fun onGetWidgetDetailsFailure(error: GetWidgetDetailError) = done(error)
        }, key)
    }

    /** Waits until [retrofit]'s client runs no call, so that every callback has returned. */
    fun awaitCalls(retrofit: Retrofit) {
        await { (retrofit.callFactory() as OkHttpClient).dispatcher.runningCallsCount().takeIf { it == 0 } }
    }

    /** Runs the main looper until [value] gives a result, for up to 10 s. */
    fun <T : Any> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no result within 10 s" }
            Thread.sleep(20)
        }
    }
}
