/*
 * Mutable flag, false by default, exposed read-only through isEnabled; toString labels it
 * consentFlow.
 */
package app.splash

class MutableSplashFlowObservable : SplashFlowObservable {
    var enabled: Boolean = false

    override fun isEnabled(): Boolean = enabled

    override fun toString(): String {
        return "MutableSplashFlowObservable(name='consentFlow', value=${enabled})"
    }
}
