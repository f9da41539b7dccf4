/*
 * Exposes static entry points that report whether an update is ready and, if so, complete it once,
 * clearing the ready flag so a second install call returns false.
 */
package com.lorrafen.appupdate.unity

import lc.AppUpdateManager

internal object AppUpdatePlugin {

    @JvmField
    val appUpdateManager = AppUpdateManager.instance

    @JvmStatic
    fun IsUpdateReadyToInstall(): Boolean {
        return with(appUpdateManager) {
            isUpdateReady
        }
    }

    @JvmStatic
    fun InstallUpdate(): Boolean {
        with(appUpdateManager) {
            if (isUpdateReady) {
                updateManager().completeUpdate()
                isUpdateReady = false
                return true
            }
        }
        return false
    }
}
