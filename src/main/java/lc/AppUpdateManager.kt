package lc

import android.content.Context
import android.os.Build
import app.update.AppUpdateModule
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import java.util.logging.Level
import com.google.android.play.core.appupdate.AppUpdateManager as PlayUpdateManager

/**
 * Watches Play's in-app update: [isUpdateReady] turns true once an update has been downloaded
 * and waits to be installed.
 */
class AppUpdateManager private constructor() {

    @Volatile
    var isUpdateReady = false

    private var manager: PlayUpdateManager? = null

    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) markReady()
    }

    fun updateManager(): PlayUpdateManager = checkNotNull(manager) { "AppUpdateManager is not started" }

    /** Follows [manager]: an update already downloaded counts as ready, as does one that finishes later. */
    fun start(manager: PlayUpdateManager) {
        this.manager = manager
        isUpdateReady = false
        manager.registerListener(listener)
        manager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) markReady()
        }
    }

    private fun markReady() {
        val log = AppUpdateModule.module
        if (log.enabled) log.logger.log(Level.FINE, "Update is downloaded and ready to install")
        isUpdateReady = true
    }

    companion object {
        @JvmField
        val instance = AppUpdateManager()

        @JvmStatic
        fun init(context: Context) {
            // No Play Store answers under Robolectric: Play's own fake plays it there.
            val robolectric = Build.FINGERPRINT == "robolectric"
            instance.start(if (robolectric) FakeAppUpdateManager(context) else AppUpdateManagerFactory.create(context))
        }
    }
}
