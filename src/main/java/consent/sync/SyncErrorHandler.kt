/*
 * Reports a consent sync error to analytics as a gdpr_gpp_error event carrying the controller's
 * common parameters and the error message.
 */
package consent.sync

import app.analytics.Analytics
import com.lorrafen.analytics.event.CustomEvent

internal class SyncErrorHandler(
    private val manager: SyncController
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // A null message becomes the fixed text "unknown error".
        val issue = e.message ?: "unknown error"
        val builder = CustomEvent.Builder("gdpr_gpp_error")
        manager.eventInfo.fillParams(builder)
        builder.putParam(issue, "issue")
        Analytics.send(builder.build())
    }
}
