package consent.privacy

import kotlin.Pair

import ut.s_2

class PrivacySettingsFetchCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend operator fun invoke(): Pair<String, Map<String, String>> =
        viewModel.run {
            // Pairs the url with headers built through RequestHeadersFactory; the map cast is
            // unchecked.
            Pair(
                url,
                s_2.j(
                    iu.i_2(ids.instanceId),
                    ids.loadAdInfo(),
                    DispatchingCallback(RequestHeadersFactory(this), 0)
                ).d() as Map<String, String>
            )
        }
}
