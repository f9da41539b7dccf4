package com.lorrafen.fcm

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.FcmStorage

@RunWith(RobolectricTestRunner::class)
class FcmMessagingServiceTest {

    @Test
    fun newTokenIsStored() {
        val service = Robolectric.buildService(FcmMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        service.onNewToken("token-2")
        assertEquals("token-2", FcmStorage(RuntimeEnvironment.getApplication()).token.get())
    }
}
