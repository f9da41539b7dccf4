/*
 * Gives a Unity host one static call that returns the available disk space, in bytes, as reported
 * by the shared stability component.
 */
package com.lorrafen.stability.unity

import wj.StabilityComponent

@Suppress("unused")
object StabilityPlugin {
    private val stabilityComponent: StabilityComponent = StabilityComponent.instance()

    @JvmStatic
    fun GetAvailableDiskMemoryBytes(): Long {
        return stabilityComponent.availableDiskMemory().bytes
    }
}
