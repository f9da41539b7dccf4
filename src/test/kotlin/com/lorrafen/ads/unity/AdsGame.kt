package com.lorrafen.ads.unity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.mediation.ads.MaxAdActivity
import com.lorrafen.ads.AdsManager
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import config.ConfigFactory
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.servers.ConfigServer

/** The game as the ads tests start it: the ads initialised on an activity, Unity's messages kept in [messages]. */
class AdsGame {

    val messages = CopyOnWriteArrayList<Pair<String, String>>()
    lateinit var activity: ActivityController<Activity>

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        ConfigFactory.init(app).refresh(true)
        // What UnityPlugin.UnityInit does for the game: messages reach this handler on the main thread.
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages += name to json }
        if (UnityMessageBridge.mainHandler == null) UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        AdsManager.instanceHolder.getInstance(app)
        activity = Robolectric.buildActivity(Activity::class.java).setup()
        AdsPlugin.AdsInit("""{"logs":false}""")
        await("EASdkInitialized")
    }

    fun stop() {
        AdsPlugin.DisableInterstitial()
        AdsPlugin.DisableRewarded()
    }

    /** Waits for the [occurrence]th message of that name (and state), idling the main looper. */
    fun await(name: String, state: String? = null, occurrence: Int = 1) = await({ "no $name $state (#$occurrence) in $messages" }) {
        messages.count { (n, json) -> n == name && (state == null || JSONObject(json).optString("state") == state) } >= occurrence
    }

    /** Idles the main looper until [done], failing with [failure] after 10 s. */
    fun await(failure: () -> String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline, failure)
            Thread.sleep(5)
        }
    }

    /** The ad network's screen that the show started, as Android would open it. */
    fun openAdScreen(): ActivityController<MaxAdActivity> {
        val intent = shadowOf(activity.get()).nextStartedActivity
        assertEquals(MaxAdActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MaxAdActivity::class.java, intent).setup()
    }
}

fun adsSettings() =
    RuntimeEnvironment.getApplication().getSharedPreferences("com.lorrafen.ads.SETTINGS", Context.MODE_PRIVATE)

fun findView(view: View, test: (View) -> Boolean): View? {
    if (test(view)) return view
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) findView(view.getChildAt(i), test)?.let { return it }
    }
    return null
}

fun View.findViewByText(text: String) = findView(this) { it is TextView && it.text.toString().contains(text) } != null

/** A test class's config server: serves [json] (or what its [file] holds then) on loopback and points the app at it. */
class ServedConfig(json: String? = null) {
    val file: File = File.createTempFile("config", ".json").apply { deleteOnExit(); json?.let { writeText(it) } }
    private val server = ConfigServer(file, 0).also { System.setProperty(ConfigFactory.URL_PROPERTY, it.url()) }

    fun stop() {
        server.stop()
        System.clearProperty(ConfigFactory.URL_PROPERTY)
    }
}
