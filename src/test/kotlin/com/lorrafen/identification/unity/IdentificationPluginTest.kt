/*
 * Reads the identification plugin's ids after Sdk.init. The installation id must be non-empty and
 * the same on a second read. The EUID starts empty and reads back what SetEuid stored. The app id
 * must equal the package name.
 */
package com.lorrafen.identification.unity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import wi.Sdk

@RunWith(RobolectricTestRunner::class)
class IdentificationPluginTest {

    @Test
    fun idsAreKeptAndEuidIsReadBack() {
        Sdk.init(RuntimeEnvironment.getApplication())

        val installationId = IdentificationPlugin.GetInstallationId()
        assertTrue(installationId.isNotEmpty())
        assertEquals(installationId, IdentificationPlugin.GetInstallationId())

        assertEquals("", IdentificationPlugin.GetEuid())
        IdentificationPlugin.SetEuid("player-42")
        assertEquals("player-42", IdentificationPlugin.GetEuid())

        assertEquals(RuntimeEnvironment.getApplication().packageName, IdentificationPlugin.GetEasyAppId())
        // No Play services here: the advertising id is empty rather than an error.
        assertEquals("", IdentificationPlugin.GetAdvertisingId())
    }
}
