/*
 * Sends one consent sync request. It first clears the sync flag, gathers three identifiers from
 * the GPP provider, then builds and runs the apply request on the IO scheduler and maps its
 * response. A success goes to SyncResponseHandler. A failure goes to SyncCallbacks, which sets the
 * flag again, and is then swallowed, so the returned Maybe completes empty.
 */
package consent.sync

import logging.ConsentLog

import com.lorrafen.consent2.sync.dto.SyncRequestDto
import holder.ValueHolder
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Sends Consent Sync request.
 */
internal class SyncRequestHandler(
    private val manager: SyncController,
    private val gppProvider: IabGppInfoProvider
) : (ValueHolder<SyncRequestDto>) -> Maybe<Map<String, Any>> {

    override operator fun invoke(requestDto: ValueHolder<SyncRequestDto>): Maybe<Map<String, Any>> {

        ConsentLog.logger.info { "[Sync] send sync request" }

        // Cleared before sending, so ConsentChangeCollector drops any reason 101 values that
        // arrive during the request.
        manager.settings.syncFlag.set(false)

        return Single.zip(
            gppProvider.identifiers.firstOrError(),
            gppProvider.loadIdentifiers(),
            IdentifiersCombiner(gppProvider)
        )
            .flatMap { (instanceId, adid, easyAppId) ->
                val api = manager.api
                val dto = requestDto.value
                val gppSid = manager.gppSettings.gppSid
                val sessionId = manager.sessionTracker.session.id
                Single.create(
                    ConsentApplyRequest(api, instanceId, adid, easyAppId, sessionId, dto, gppSid)
                )
                    .map(SyncResponseMapper(api))
                    .subscribeOn(Schedulers.io())
            }
            .toMaybe()
            .doOnSuccess(SyncResponseHandler(manager))
            .doOnError(SyncCallbacks(manager))
            .onErrorComplete()
    }
}
