package net.cyritro.campusdigitalservices.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineScope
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

    private var subject: Subject<UserResultSuccess> = PublishSubject.create<UserResultSuccess>().toSerialized()
    private val disposableMap: MutableMap<String, CompositeDisposable> = HashMap()
    private val isInNewCallGetUser = AtomicBoolean(false)

    /**
     * Dos metodos para realizar la subscripcion. Y anadirla al hashMap. con la key que quieras.
     */

    fun addSubscribe(
        key: String,
        coroutineScope: CoroutineScope,
        retrofit: Retrofit,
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
                val observableSubscription = PublishSubject.create<UserResultSuccess>()
                val disposable = observableSubscription.subscribe(
                    { onNext(it) },
                    { onError(it) }
                )
                CompositeDisposable().add(disposable)
                observableSubscription.onNext(UserResultSuccess.GetUserSuccess(lastUserSantanderBenefits!!))
                observableSubscription.onComplete()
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
            val compositeDisposable = CompositeDisposable()
            compositeDisposable.add(disposable)
            disposableMap[key] = compositeDisposable
        }
    }

    private fun doSubscribe(
        onNext: (UserResultSuccess) -> Unit,
        error: (Throwable) -> Unit,
    ): Disposable {
        return subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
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

    private fun callGetUserSantanderBenefit(coroutineScope: CoroutineScope, retrofit: Retrofit) {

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
                                subject.onNext(UserResultSuccess.GetUserSuccess(result.value))
                        }
                        is ResultOf.Failure -> {
                            // After the error the subject is replaced, and the keys, whose
                            // subscriptions the error ends, are dropped, so that they register on
                            // the new one when they subscribe again.
                            if (disposableMap.isNotEmpty() && subject.hasObservers()) {
                                // The failure's error must be a GetUserSantanderBenefitsError, or
                                // this cast throws.
                                subject.onError(result.error as GetUserSantanderBenefitsError)
                                subject = PublishSubject.create<UserResultSuccess>().toSerialized()
                                disposableMap.clear()
                            }
                        }
                    }
                }
        }
        job.invokeOnCompletion { cause ->
            // A fetch that ends with no result, cancelled or failed, is no longer in progress.
            if (cause != null) isInNewCallGetUser.set(false)
            job.cancel()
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
            disposable?.clear()
            disposable?.dispose()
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
        retrofit: Retrofit,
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
                            subject.onNext(UserResultSuccess.UpdateUserSuccess(result.value))
                    }
                    is ResultOf.Failure -> {
                        // Cast before the subscriber check, so an error of another type throws
                        // even with no subscribers.
                        val error = result.error as UpdateUserSantanderBenefitsError
                        if (disposableMap.isNotEmpty() && subject.hasObservers()) {
                            subject.onError(error)
                            subject = PublishSubject.create<UserResultSuccess>().toSerialized()
                            disposableMap.clear()
                        }
                    }
                }
            }
        }
        job.invokeOnCompletion {
            job.cancel()
        }
    }

    /**
     * Dropping the cache makes the next addSubscribe fetch again. The subject itself is kept.
     */
    fun clear(){
        lastUserSantanderBenefits = null
        disposableMap.forEach {
            it.value.dispose()
        }
        disposableMap.clear()
    }

    /**
     * Refetches even when a user is cached, unless a fetch is already running; the result goes to
     * current subscribers.
     */
    fun getNewUserInstance(coroutineScope: CoroutineScope, retrofit: Retrofit) {
        if (!isInNewCallGetUser.get()) {
            isInNewCallGetUser.set(true)
            callGetUserSantanderBenefit(coroutineScope, retrofit)
        }
    }
}
