/*
 * Runs the primary and then the secondary source's deletion as one Completable, blocking the
 * calling thread until it ends.
 */
package consent.privacy

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeleteUserDataTimeoutCoroutine(
    private val viewModel: PrivacySettingsViewModel
) {
    suspend operator fun invoke() {
        val deletion = viewModel.consentManager.run {
            // A primary failure skips the secondary; onErrorComplete then turns that error, or the
            // timeout, into normal completion.
            primarySource.deleteUserData()
                .andThen(secondarySource.deleteUserData())
        }
        // Gives up on the deletion after 30 seconds
        deletion.timeout(30L, TimeUnit.SECONDS, Schedulers.computation()).onErrorComplete().blockingAwait()
    }
}
