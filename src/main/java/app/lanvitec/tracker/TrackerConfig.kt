/*
 * Pairs the impression-count preferences with the Analytics object that trackers send events to.
 */
package app.lanvitec.tracker

import app.analytics.Analytics
import lanvitec.settings.LanviTecPrefs

internal class TrackerConfig(
    val counter: LanviTecPrefs
) {
    val analyticsPath = Analytics
}
