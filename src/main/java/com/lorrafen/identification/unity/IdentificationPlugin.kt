/*
 * Exposes identifiers from one Identification instance to Unity callers through static methods
 * with capitalized names.
 */
package com.lorrafen.identification.unity

import identity.Identification

object IdentificationPlugin {

    /**
     * Created once, when the object is first accessed, and shared by every method.
     */
    private val identification: Identification = Identification.factory.create()

    @JvmStatic
    fun GetAdvertisingId(): String {
        // Waits on the caller's thread for the advertising id, unlike the other getters.
        return identification.googleAdId.blockingGet()
    }

    @JvmStatic
    fun GetEasyAppId(): String {
        return identification.easyAppId
    }

    @JvmStatic
    fun GetInstallationId(): String {
        return identification.installationId.get()
    }

    @JvmStatic
    fun GetEuid(): String {
        return identification.euid.get()
    }

    @JvmStatic
    fun SetEuid(euid: String) {
        identification.setEuid(euid)
    }

}
