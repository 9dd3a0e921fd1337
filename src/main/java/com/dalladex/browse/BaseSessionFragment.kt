package com.dalladex.browse

import com.dalladex.base.SubContentFragment
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Base of the browse screens: their Rx chains end in `.runAsyncIO(...)`, which subscribes on the IO
 * scheduler, delivers on the main thread and is bound to this fragment's lifecycle.
 */
abstract class BaseSessionFragment : SubContentFragment() {

    @JvmName("runSingleAsyncIO")
    fun <T : Any> Single<out T>.runAsyncIO(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        this@BaseSessionFragment.runAsyncIO(this, onSuccess, onError)

    @JvmName("runFlowableAsyncIO")
    fun <T : Any> Flowable<out T>.runAsyncIO(
        onNext: (T) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit,
    ): Disposable = this@BaseSessionFragment.runAsyncIO(this, onNext, onError, onComplete)
}
