/*
 * Runs a flow of ResultOf values on the main thread, passing each Success value to the caller's
 * block and each Failure to the subclass's errorManager.
 */
package net.cyritro.campusdigitalanalytics.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalanalytics.core.domain.RequestFailure
import net.cyritro.campusdigitalanalytics.core.domain.ResultOf

abstract class BaseUseCase {
    abstract fun errorManager(requestFailure: RequestFailure)

    fun <S : Any> async(
        flow: Flow<ResultOf<S>>,
        block: ((data: S) -> Unit)
    ): Job {
        // Each call makes a fresh scope, so the returned Job is the only way to cancel collection;
        // results that are neither Success nor Failure are dropped.
        return CoroutineScope(Dispatchers.Main).launch {
            flow.collect { result ->
                when (result) {
                    is ResultOf.Success -> block(result.value)
                    is ResultOf.Failure -> errorManager(result.requestFailure)
                    else -> {
                    }
                }
            }
        }
    }
}
