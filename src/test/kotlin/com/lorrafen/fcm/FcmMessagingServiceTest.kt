/*
 * Checks that the messaging service stores each new token in FcmManager's storage, with the later
 * token replacing the earlier one.
 */
package com.lorrafen.fcm

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun newTokenIsStored() {
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        service.onNewToken("token-2")
        assertEquals("token-2", FcmManager.holder.getInstance(RuntimeEnvironment.getApplication()).storage.token.get())
    }
}
