package consent.sync

import com.lorrafen.consent2.sync.dto.SyncRequestDto
import holder.ValueHolder
import io.reactivex.Completable
import time.Clock

/** Sends one sync request; completes when it is done (a failure is handled by the request's steps). */
internal class ApplyAction(
    private val kind: Int,
    private val controller: SyncController,
    private val clock: Clock,
) : (ValueHolder<SyncRequestDto>) -> Completable {

    override fun invoke(request: ValueHolder<SyncRequestDto>): Completable =
        SyncRequestHandler(controller, controller.identifiers).invoke(request).ignoreElement()
}
