/*
 * Read-only view of a boolean flag, queried through isEnabled.
 */
package app.splash

interface SplashFlowObservable {
    fun isEnabled(): Boolean
}
