package consent.privacy

import java.util.concurrent.TimeUnit

class DeleteUserDataTimeoutCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend operator fun invoke() {
        // Chains both sources' deletions so the single timeout below covers them.
        val deletion = viewModel.consentManager.run {
            primarySource.deleteUserData()
                .d(secondarySource.deleteUserData())
        }
        // Gives up on the deletion after 30 seconds
        eu.i_2(eu.m_2(deletion, 30L, TimeUnit.SECONDS, uu.a_2.b)).e()
    }
}
