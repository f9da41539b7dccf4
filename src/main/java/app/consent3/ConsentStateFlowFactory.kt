/*
 * Starts a consent fetch for each status received and wraps the response, turning any error into
 * an empty ResultWrapper.
 */
package app.consent3

import app.consent.ConsentStatus2
import io.reactivex.Single
import app.consent3.ResultWrapperMapper as ConsentResponseMapper
import util.rx.ResultWrapper
import vendorlist.ConsentResponse

internal class ConsentStateFlowFactory(
    private val owner: GdprConsentManager
) : (ConsentStatus2) -> Single<ResultWrapper<ConsentResponse>> {

    /**
     * The status itself is unused; only its arrival triggers the fetch.
     */
    override fun invoke(status: ConsentStatus2): Single<ResultWrapper<ConsentResponse>> {
        return owner.state.consentRequester
            .fetch()
            .map(ConsentResponseMapper)
            .onErrorReturn { ResultWrapper(null) }
    }

}
