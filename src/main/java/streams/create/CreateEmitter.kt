package streams.create

import io.reactivex.FlowableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The emitter of a billing action's stream; [disposable] is disposed once the subscriber is
 * gone or the stream has ended.
 */
class CreateEmitter(val emitter: FlowableEmitter<Any>) {

    val disposable: Disposable = Disposables.empty().also { emitter.setDisposable(it) }

    fun emit(value: Any) = emitter.onNext(value)

    fun onComplete() = emitter.onComplete()

    fun onError(error: Throwable) = emitter.onError(error)
}
