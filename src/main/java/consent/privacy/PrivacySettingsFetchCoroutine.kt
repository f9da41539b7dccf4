/*
 * Pairs the view model's url with request headers built from the first instance id and the
 * advertising info, blocking the calling thread until both arrive.
 */
package consent.privacy

import kotlin.Pair

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class PrivacySettingsFetchCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend operator fun invoke(): Pair<String, Map<String, String>> =
        viewModel.run {
            Pair(
                url,
                Single.zip(
                    ids.instanceId.firstOrError(),
                    ids.loadAdInfo(),
                    BiFunction<String, AdvertisingIdClient.Info, Map<String, String>>(RequestHeadersFactory(this)::invoke)
                ).blockingGet() as Map<String, String>
            )
        }
}
