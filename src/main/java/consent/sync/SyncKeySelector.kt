package consent.sync

import com.lorrafen.consent2.sync.dto.SyncRequestDto
import holder.ValueHolder

/**
 * The key by which a request counts as already sent: the request itself, so an unchanged consent
 * is not sent twice; while the sync flag is raised (a send failed, or a post is forced) every
 * request gets a key of its own and is sent.
 */
internal class SyncKeySelector(
    private val controller: SyncController,
) : (ValueHolder<SyncRequestDto?>) -> Any {

    override fun invoke(request: ValueHolder<SyncRequestDto?>): Any =
        if (controller.settings.syncFlag.get()) Any() else request
}
