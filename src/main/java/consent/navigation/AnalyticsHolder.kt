/*
 * Holds the analytics instance that ConsentNavigator sends impression events through.
 */
package consent.navigation

import consent.ConsentInfoProvider as Analytics
import app.analytics.Analytics as Tracker

internal class AnalyticsHolder(
    val analytics: Analytics
) {
    init {
        Tracker
    }
}
