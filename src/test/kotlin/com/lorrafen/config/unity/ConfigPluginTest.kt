/*
 * Checks that the Unity config plugin, once the modules have started through the app's content
 * provider, sends an EConfigReceived message. That message carries the served config's
 * extended_params block as a JSON string under the config key. One ServedConfig is shared by the
 * whole class: it starts before any test and stops after all of them.
 */
package com.lorrafen.config.unity

import android.os.Handler
import android.os.Looper
import com.lorrafen.ads.unity.ServedConfig
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lorrafen.modules.ModulesInitializer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigPluginTest {

    companion object {
        private lateinit var config: ServedConfig

        /** The config server runs before the app starts, as the start command runs it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            config = ServedConfig("""{"extended_params":{"daily_bonus":5,"theme":"dark"},"stability":{}}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = config.stop()
    }

    @Test
    fun configInitSendsTheServedConfig() {
        // The app starts as Android starts it: the manifest's provider starts the modules.
        Robolectric.setupContentProvider(ModulesInitializer::class.java)
        val messages = ArrayList<Pair<String, String>>()
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages.add(name to json) }
        ConfigPlugin.ConfigInit()

        // Sleeping between idles gives background work time to post to the main looper. If ten
        // seconds pass with no message, first{} below throws NoSuchElementException rather than an
        // assertion error.
        val deadline = System.currentTimeMillis() + 10_000
        while (messages.none { it.first == "EConfigReceived" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val received = JSONObject(messages.first { it.first == "EConfigReceived" }.second)
        // Both sides are parsed and printed again, so the comparison uses the same JSONObject
        // serialisation on each side and not the raw server text.
        assertEquals(JSONObject("""{"daily_bonus":5,"theme":"dark"}""").toString(), JSONObject(received.getString("config")).toString())
    }
}
