/*
 * Drives BillingPlugin's Unity entry points, which take JSON strings, against a fake Play store
 * and a purchase verification server, and checks the messages the plugin sends back to Unity.
 * Messages reach a list through the handler set on UnityMessageBridge. take settles the plugin's
 * thread and the main looper, then empties the list, so each step asserts only the messages it
 * caused. The verify URL, the bridge handlers and the current activity are set before the first
 * call and reset at the end.
 */
package com.lorrafen.billing.unity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.PlayStore
import com.lorrafen.unity.JavaMessageHandler
import com.lorrafen.unity.PluginThreading
import com.lorrafen.unity.UnityMessageBridge
import com.unity3d.player.UnityPlayer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.verify.PurchaseVerificationServer
import wi.Sdk
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class BillingPluginTest {

    /**
     * Thread-safe, because the bridge may deliver from a thread other than the test's.
     */
    private val messages = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    /** Lets the plugin's thread and the main thread run until neither has work left. */
    private fun settle() {
        // Three rounds cover work that moves from the plugin thread to the main thread and back.
        // Each round waits on an empty plugin task and then drains the main looper.
        repeat(3) {
            PluginThreading.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun take(): List<Pair<String, JSONObject>> {
        settle()
        // Copies, then clears, so the next take returns only newer messages.
        return messages.toList().also { messages.clear() }
    }

    @Test
    fun easyStoreAnswersUnityAsTheStoreAnswersUnpaid() {
        PurchaseVerificationServer().use { server ->
            System.setProperty("billing.verify.url", server.url)
            // Resets the fake store before the plugin starts, so the catalog and purchases begin
            // from a known state.
            PlayStore.reset()
            Sdk.init(RuntimeEnvironment.getApplication())
            UnityMessageBridge.mainHandler = Handler(Looper.getMainLooper())
            UnityMessageBridge.messageHandler = JavaMessageHandler { name, json -> messages += name to JSONObject(json) }
            UnityPlayer.currentActivity = Robolectric.buildActivity(Activity::class.java).setup().get()

            BillingPlugin.EasyStoreInit("""{"logs":true,"appKey":"key","nonconsumable":["remove_ads"],"subs":["premium_week"]}""")
            // Init may send several messages, but each must report finished transactions with an
            // empty purchase list.
            val init = take()
            assertTrue(init.isNotEmpty())
            init.forEach { (name, json) ->
                assertEquals("ESUpdateTransactionsFinished", name)
                assertEquals(0, json.getJSONArray("purchases").length())
            }

            BillingPlugin.EasyStoreLoad("""{"productIds":["remove_ads","premium_week"]}""")
            val (loaded, products) = take().single()
            assertEquals("ESProductsRequestFinished", loaded)
            val array = products.getJSONArray("products")
            // Products come back in this order, not in the order they were requested.
            assertEquals(listOf("premium_week", "remove_ads"), (0 until array.length()).map { array.getJSONObject(it).getString("productId") })

            // Not declared yet: taken for a subscription, which the catalog lacks.
            BillingPlugin.EasyStoreLoad("""{"productIds":["coins_small"]}""")
            assertEquals("ESProductsRequestFailed", take().single().first)
            BillingPlugin.EasyStoreAddProducts("""{"consumable":["coins_small"]}""")
            BillingPlugin.EasyStoreLoad("""{"productIds":["coins_small"]}""")
            assertEquals("ESProductsRequestFinished", take().single().first)

            // An empty offer token fails the payment with errorCode "1".
            BillingPlugin.EasyStoreBuy("""{"productId":"remove_ads","offerToken":""}""")
            val (failed, error) = take().single()
            assertEquals("ESPaymentTransactionFailed", failed)
            assertEquals("1", error.getString("errorCode"))
            // A product that was never declared fails earlier, with a different message.
            BillingPlugin.EasyStoreBuy("""{"productId":"gold_bar","offerToken":"offer"}""")
            assertEquals("ESBuyFailed", take().single().first)

            // A purchase that only the test made: the verifier refuses it, Unity gets nothing,
            // and consuming it by product id finds no purchase of the user's.
            val purchase = PlayStore.addPurchase("remove_ads")
            BillingPlugin.EasyStoreBuy("""{"productId":"remove_ads","offerToken":""}""")
            assertEquals(emptyList<Pair<String, JSONObject>>(), take())
            // The verifier was asked exactly once, by the buy above.
            assertEquals(1, server.requests.get())
            BillingPlugin.EasyStoreConsume("""{"productId":"remove_ads"}""")
            assertEquals(emptyList<Pair<String, JSONObject>>(), take())
            // The purchase is still owned, because the consume matched no purchase of the user's.
            assertTrue(PlayStore.isOwned(purchase.purchaseToken))

            assertEquals("5.2.0-main", BillingPlugin.GetModuleVersion())
            System.clearProperty("billing.verify.url")
            // Clears the bridge and activity, so later tests do not deliver into this test's list.
            UnityMessageBridge.messageHandler = null
            UnityMessageBridge.mainHandler = null
            UnityPlayer.currentActivity = null
        }
    }
}
