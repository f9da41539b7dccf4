package consent.sync

import identity.Identification
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/** The ids that each sync request carries: installation id, advertising id and app id. */
class IabGppInfoProvider(private val identification: Identification) {

    val identifiers: Observable<String>
        get() = identification.installationId.asObservable()

    fun loadIdentifiers(): Single<String> = identification.googleAdId

    val easyAppId: String
        get() = identification.easyAppId
}

/** Installation id and advertising id, with the app id. */
class IdentifiersCombiner(
    private val provider: IabGppInfoProvider,
) : BiFunction<String, String, Triple<String, String, String>> {

    override fun apply(instanceId: String, adid: String): Triple<String, String, String> =
        Triple(instanceId, adid, provider.easyAppId)
}
