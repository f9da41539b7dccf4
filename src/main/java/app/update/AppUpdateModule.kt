/*
 * Defines a LoggerBridge subclass and exposes one shared instance as a static Java field.
 */
package app.update

import app.util.LoggerBridge

class AppUpdateModule(name: String, namespace: String) : LoggerBridge(name, namespace) {
    companion object {
        @JvmField
        val module: AppUpdateModule = AppUpdateModule("AppUpdateModule", "com.lorrafen.appupdate")
    }
}
