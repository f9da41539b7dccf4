package com.lorrafen.config.unity

import android.os.Handler
import android.os.Looper
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.UnityMessageBridge
import config.ConfigFactory
import java.io.File
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.servers.ConfigServer

@RunWith(RobolectricTestRunner::class)
class ConfigPluginTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: ConfigServer

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun configInitSendsTheServedConfig() {
        val file = File(folder.root, "config.json")
        file.writeText("""{"extended_params":{"daily_bonus":5,"theme":"dark"},"stability":{}}""")
        server = ConfigServer(file, 0)
        System.setProperty(ConfigFactory.URL_PROPERTY, server.url())
        ConfigFactory.init(RuntimeEnvironment.getApplication())

        val messages = ArrayList<Pair<String, String>>()
        UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
        UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages.add(name to json) }
        ConfigPlugin.ConfigInit()

        val deadline = System.currentTimeMillis() + 10_000
        while (messages.none { it.first == "EConfigReceived" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val received = JSONObject(messages.first { it.first == "EConfigReceived" }.second)
        assertEquals(JSONObject("""{"daily_bonus":5,"theme":"dark"}""").toString(), JSONObject(received.getString("config")).toString())
    }
}
