/*
 * Checks the order of the first run: with a Play update available, the update confirmation dialog
 * comes before the consent page. The plugin reports nothing to install until the update is taken
 * and downloaded. After that, InstallUpdate starts the install once and then returns false.
 */
package com.lorrafen.appupdate.unity

import com.lorrafen.number.tiles.games.R
import com.lorrafen.template.PhoneRunner
import com.lorrafen.template.PlayUpdate
import com.lorrafen.template.SplashActivity
import com.lorrafen.template.waitFor
import consent.ui.ConsentViewModelHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(PhoneRunner::class)
class AppUpdatePluginTest {

    @Test
    fun theFirstRunConsentStartsTheUpdateThatThePluginInstallsOnceDownloaded() {
        PlayUpdate.store.setUpdateAvailable(2)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The update flow comes before the consent page, which waits for it.
        waitFor { PlayUpdate.store.isConfirmationDialogVisible }
        assertTrue(PlayUpdate.store.isConfirmationDialogVisible)
        // No fragment is in the content container yet: the consent page is still waiting for the
        // update flow.
        assertNull(splash.supportFragmentManager.findFragmentById(R.id.content))
        assertFalse(AppUpdatePlugin.IsUpdateReadyToInstall())
        // Before the download, InstallUpdate does nothing and returns false.
        assertFalse(AppUpdatePlugin.InstallUpdate())

        PlayUpdate.taken(splash)
        // Both conditions must hold: the download is ready and the consent page has appeared.
        waitFor { AppUpdatePlugin.IsUpdateReadyToInstall() && splash.supportFragmentManager.findFragmentById(R.id.content) != null }
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.content) is ConsentViewModelHolder)
        assertTrue(AppUpdatePlugin.IsUpdateReadyToInstall())
        assertTrue(AppUpdatePlugin.InstallUpdate())
        // The install shows the store's install splash screen.
        assertTrue(PlayUpdate.store.isInstallSplashScreenVisible)
        // Installed once: a second call has nothing to install.
        assertFalse(AppUpdatePlugin.InstallUpdate())
    }
}
