package update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import lc.AppUpdateManager

/**
 * Play's flexible in-app update, started from the consent screen over the Play manager that
 * [AppUpdateManager] follows: once the update has downloaded, AppUpdatePlugin installs it.
 */
class InAppUpdateManager private constructor(private val updates: AppUpdateManager) {

    /** Starts Play's update flow when Play offers an update; false when there is none (or Play can't tell). */
    suspend fun startUpdate(launcher: ActivityResultLauncher<IntentSenderRequest>): Boolean {
        val manager = updates.updateManager()
        val info = suspendCancellableCoroutine<AppUpdateInfo?> { continuation ->
            manager.appUpdateInfo.addOnCompleteListener { continuation.resume(if (it.isSuccessful) it.result else null) }
        } ?: return false
        return info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
            manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
    }

    companion object {
        @JvmField
        val instance: Provider<InAppUpdateManager> = InAppUpdateManager(AppUpdateManager.instance).let { Provider { it } }
    }
}
