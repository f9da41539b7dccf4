/*
 * Handler for consent results that ignores every result it receives.
 */
package consent.sync

import app.consent.ConsentResult

object NoopEventHandler : (ConsentResult) -> Unit {
    override fun invoke(result: ConsentResult) {
        // Noop
    }
}
