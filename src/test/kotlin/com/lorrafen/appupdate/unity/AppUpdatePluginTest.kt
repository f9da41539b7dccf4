package com.lorrafen.appupdate.unity

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import lc.AppUpdateManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdatePluginTest {

    @Test
    fun installsOnlyADownloadedUpdate() {
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        AppUpdateManager.instance.start(play)
        play.setUpdateAvailable(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppUpdatePlugin.IsUpdateReadyToInstall())
        assertFalse(AppUpdatePlugin.InstallUpdate())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        play.startUpdateFlowForResult(play.appUpdateInfo.result, AppUpdateType.FLEXIBLE, activity, 1)
        play.userAcceptsUpdate()
        play.downloadStarts()
        play.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppUpdatePlugin.IsUpdateReadyToInstall())
        assertTrue(AppUpdatePlugin.InstallUpdate())
        assertTrue(play.isInstallSplashScreenVisible)
        // Installed once: a second call has nothing to install.
        assertFalse(AppUpdatePlugin.InstallUpdate())
    }
}
