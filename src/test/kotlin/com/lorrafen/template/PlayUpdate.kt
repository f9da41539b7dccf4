package com.lorrafen.template

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import lc.AppUpdateManager

/** Play's own fake store: the app's update manager under Robolectric (`lc.AppUpdateManager.init`). */
object PlayUpdate {

    val store: FakeAppUpdateManager
        get() = AppUpdateManager.instance.updateManager() as FakeAppUpdateManager

    /** The host's `update available|downloaded` line: the store offers an update, or the player takes it and it downloads. */
    fun step(step: String, top: Activity) = if (step == "available") store.setUpdateAvailable(2) else taken(top as ComponentActivity)

    /**
     * The player takes the update in Play's dialog over [screen] (the flow returns to the launcher that
     * [screen] registered, as Play's dialog does on closing), and it downloads.
     */
    fun taken(screen: ComponentActivity) {
        store.userAcceptsUpdate()
        val registry = screen.activityResultRegistry
        val saved = Bundle().also(registry::onSaveInstanceState)
        val keys = saved.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS")!!
        val codes = saved.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS")!!
        registry.dispatchResult(codes[keys.indexOfFirst { it.startsWith("activity_rq#") }], Activity.RESULT_OK, null)
        store.downloadStarts()
        store.downloadCompletes()
    }
}
