package net.cyritro.campusdigitalservices.utils

import fi.a_2
import fi.b_2
import si.d_2
import um.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.respository.GetUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.domain.respository.UpdateUserSantanderBenefitsRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class UserObservable private constructor() {

    companion object {

        private var instance: UserObservable? = null
        var userHasTermsOfService = false

        fun getInstance(): UserObservable {
            if (instance == null) {
                instance = UserObservable()
            }
            return instance!!
        }

        /**
         * Disposes every subscription and drops the cache before releasing the instance.
         */
        fun unSubscribeAll() {
            instance?.clear()
            instance = null
        }

        /**
         * Releases only the reference; subscriptions held by the old instance stay active.
         */
        fun clearUserObservableInstance() {
            instance = null
        }
    }

    /**
     * Si no tiene un usuario almacenado osea que llegues con el primero. Hacemos la llamada al servicio.
     * Si tiene un usuario ya guardado se le retorna.
     */

    /**
     * Atributos privados para el observable.
     */

    private var lastUserSantanderBenefits: UserSantanderBenefits? = null

    private var subject: d_2<UserResultSuccess> = si.b_2.n<UserResultSuccess>().l()
    private val disposableMap: MutableMap<String, a_2> = HashMap()
    private val isInNewCallGetUser = AtomicBoolean(false)

    /**
     * Dos metodos para realizar la subscripcion. Y anadirla al hashMap. con la key que quieras.
     */

    fun addSubscribe(
        key: String,
        coroutineScope: CoroutineScope,
        retrofit: y_2,
        onNext: (UserResultSuccess) -> Unit,
        onError: (Throwable) -> Unit
    ) {

        // Registered before any fetch starts so the result emitted on the shared subject also
        // reaches this subscriber.
        addSubscription(key, onNext, onError)

        // A cached user goes only to this new subscriber; the others are not notified again.
        if (lastUserSantanderBenefits != null) {
            synchronized(this) {
                // Emits the cached user once to the new subscriber
                val observableSubscription = si.a_2.n<UserResultSuccess>()
                val disposable = observableSubscription.h(
                    { onNext(it) },
                    { onError(it) }
                )
                a_2().d(disposable)
                observableSubscription.d(UserResultSuccess.GetUserSuccess(lastUserSantanderBenefits!!))
                observableSubscription.b()
            }
        } else if (!isInNewCallGetUser.get()) {
            isInNewCallGetUser.set(true)
            callGetUserSantanderBenefit(coroutineScope, retrofit)
        }
    }

    private fun addSubscription(key: String, onNext: (UserResultSuccess) -> Unit, error: (Throwable) -> Unit) {
        // A key that is already registered keeps its first callbacks, and the new onNext and
        // onError are ignored.
        if (!disposableMap.containsKey(key)) {
            val disposable = doSubscribe(onNext, error)
            val compositeDisposable = a_2()
            compositeDisposable.d(disposable)
            disposableMap[key] = compositeDisposable
        }
    }

    private fun doSubscribe(
        onNext: (UserResultSuccess) -> Unit,
        error: (Throwable) -> Unit,
    ): b_2 {
        return subject
            .f(ri.a_2.a())
            .h(
                { onNext(it) },
                { error(it) }
            )
    }


    /**
     * Clase generica UserResultSuccess que se usa para enviar la accion a los subscribers,
     * en este caso el mismo objeto.
     */

    sealed class UserResultSuccess(val userSantanderBenefits: UserSantanderBenefits) {
        data class GetUserSuccess(val user: UserSantanderBenefits) : UserResultSuccess(user)
        data class UpdateUserSuccess(val user: UserSantanderBenefits) : UserResultSuccess(user)
    }

    /**
     * Llamada a getUser la cual se llama cuando:
     * -Se suscribe el primero.
     * -No se habia solicitado hasta ahora y lo pides.
     * lastUserSantanderBenefits = user. Nuestro usuario almacenado en termino general más adelante se seguira usando
     * para operaciones con el usuario cacheado
     */

    private fun callGetUserSantanderBenefit(coroutineScope: CoroutineScope, retrofit: y_2) {

        val repo = GetUserSantanderBenefitsRepository(retrofit)

        val job = coroutineScope.launch {
            repo.getUserSantanderBenefits(CampusDigitalServices.cyritroToken)
                .collect { result ->
                    isInNewCallGetUser.set(false)
                    when (result) {
                        is ResultOf.Success -> {
                            setUserSantanderBenefits(result.value)
                            // The user is cached even with no subscribers, so a later addSubscribe
                            // serves it from the cache.
                            if (disposableMap.isNotEmpty())
                                subject.d(UserResultSuccess.GetUserSuccess(result.value))
                        }
                        is ResultOf.Failure -> {
                            // After the error the subject is replaced. Keys still in disposableMap
                            // stay bound to the old one and miss later emissions until unSubscribe
                            // removes them and they register again.
                            if (disposableMap.isNotEmpty() && subject.k()) {
                                // The failure's error must be a GetUserSantanderBenefitsError, or
                                // this cast throws.
                                subject.onError(result.error as GetUserSantanderBenefitsError)
                                subject = si.b_2.n<UserResultSuccess>().l()
                            }
                        }
                    }
                }
        }
        // Cancels the caller's scope too, so that scope cannot launch further work after one call.
        job.invokeOnCompletion {
            job.cancel()
            coroutineScope.cancel()
        }
    }

    internal fun setUserSantanderBenefits(user: UserSantanderBenefits) {
        synchronized(this) {
            // The companion flag is updated under the same lock as the cache so the two stay
            // consistent.
            userHasTermsOfService = user.userHasTerms()
            lastUserSantanderBenefits = user
        }
    }

    fun unSubscribe(key: String) {
        synchronized(this) {
            val disposable = disposableMap[key]
            disposable?.e()
            disposable?.a()
            // Removing the key lets it be registered again on the current subject.
            disposableMap.remove(key)
        }
    }

    /**
     * Llamada a update user. Que directamente nos actualiza el usuario que cacheamos
     * Y nos restaura los datos acutalizados en el observable.
     */

    fun updateUser(
        key: String,
        coroutineScope: CoroutineScope,
        retrofit: y_2,
        onNext: (UserResultSuccess) -> Unit,
        onError: (Throwable) -> Unit,
        request: UpdateUserSantanderBenefitsRequest
    ) {

        addSubscription(key, onNext, onError)

        val repo = UpdateUserSantanderBenefitsRepository(retrofit)

        val job = coroutineScope.launch {
            repo.updateUserSantanderBenefits(
                CampusDigitalServices.cyritroToken, request
            ).collect { result ->

                when (result) {
                    is ResultOf.Success -> {
                        setUserSantanderBenefits(result.value)
                        if (disposableMap.isNotEmpty())
                            subject.d(UserResultSuccess.UpdateUserSuccess(result.value))
                    }
                    is ResultOf.Failure -> {
                        // Cast before the subscriber check, so an error of another type throws
                        // even with no subscribers.
                        val error = result.error as UpdateUserSantanderBenefitsError
                        if (disposableMap.isNotEmpty() && subject.k()) {
                            subject.onError(error)
                            subject = si.b_2.n<UserResultSuccess>().l()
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

    /**
     * Dropping the cache makes the next addSubscribe fetch again. The subject itself is kept.
     */
    fun clear(){
        lastUserSantanderBenefits = null
        disposableMap.forEach {
            it.value.a()
        }
        disposableMap.clear()
    }

    /**
     * Refetches even when a user is cached, unless a fetch is already running; the result goes to
     * current subscribers.
     */
    fun getNewUserInstance(coroutineScope: CoroutineScope, retrofit: y_2) {
        if (!isInNewCallGetUser.get()) {
            isInNewCallGetUser.set(true)
            callGetUserSantanderBenefit(coroutineScope, retrofit)
        }
    }
}
