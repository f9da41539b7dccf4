/*
 * Drives BillingManager against a fake Play Store and a local purchase verification server. setUp
 * points the app at the server through the billing.verify.url property, resets the store,
 * initialises the SDK and then builds the manager. tearDown closes the server and clears the
 * property so that tests stay apart. Purchases are added to the fake store first. Then either the
 * app comes to the foreground or acknowledge and consume are called directly, and the main looper
 * is idled so that posted callbacks run.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import billingerror.BillingResponseException
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.verify.PurchaseVerificationServer
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    private lateinit var server: PurchaseVerificationServer
    private lateinit var manager: BillingManager

    @Before
    fun setUp() {
        server = PurchaseVerificationServer()
        // Set before the manager is constructed, so any read of the property during setup sees
        // this server.
        System.setProperty("billing.verify.url", server.url)
        PlayStore.reset()
        Sdk.init(RuntimeEnvironment.getApplication())
        // Each product id is mapped to its Play product type, inapp or subs.
        manager = BillingManager(
            RuntimeEnvironment.getApplication(), "app-key",
            mapOf("remove_ads" to "inapp", "coins_small" to "inapp", "premium_week" to "subs")
        )
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("billing.verify.url")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The app comes to the foreground: the manager connects and restores the purchases. */
    private fun startApp() {
        Robolectric.buildActivity(Activity::class.java).setup()
        idle()
    }

    @Test
    fun restoredTestPurchaseIsRefusedByTheVerifier() {
        val purchase = PlayStore.addPurchase("remove_ads")
        // Subscribed before startApp so the observer records every emission, including the
        // starting value.
        val purchases = manager.components.purchaseRepository.purchases.asObservable().test()

        startApp()
        assertEquals(1, server.requests.get())
        // Two empty lists: the starting value, and the restore result after the verifier refused
        // the only purchase, which therefore stays unacknowledged.
        purchases.assertValues(emptyList(), emptyList())
        assertFalse(PlayStore.isAcknowledged(purchase.purchaseToken))
    }

    @Test
    fun acknowledgesOnlyOpenPurchasesAndGoesOnAfterAFailure() {
        val open = PlayStore.addPurchase("remove_ads")
        val pending = PlayStore.addPurchase("coins_small", pending = true)
        // Same JSON as the open purchase but with an unknown token, so the store owns no such
        // purchase. It comes first in the list so the test shows a failure does not stop the rest.
        val notOwned = Purchase(JSONObject(open.originalJson).put("purchaseToken", "gone").toString(), "")

        manager.acknowledgePurchases(listOf(notOwned, open, pending))
        idle()
        assertTrue(PlayStore.isAcknowledged(open.purchaseToken))
        // Pending purchases are not acknowledged.
        assertFalse(PlayStore.isAcknowledged(pending.purchaseToken))
    }

    @Test
    fun consumeTakesTheOwnedPurchaseAndRestoresTheRest() {
        val coins = PlayStore.addPurchase("coins_small")
        PlayStore.addPurchase("remove_ads")

        manager.consumePurchase(coins.purchaseToken).test().assertComplete()
        idle()
        assertFalse(PlayStore.isOwned(coins.purchaseToken))
        // the restore after it asks the verifier about the purchase that is left
        assertEquals(1, server.requests.get())

        // A second consume of the same token fails with response code 8, which the Play Billing
        // library names ITEM_NOT_OWNED.
        manager.consumePurchase(coins.purchaseToken).test()
            .assertError { it is BillingResponseException && it.responseCode == 8 }
    }
}
