/*
 * Holds mutable consent state, which starts with consent not shown and ad preferences unchanged,
 * each Tagged with 0.
 */
package consent.state

import consent.settings.ConsentSettings
import consent.state.model.ConsentStateData
import consent.common.Tagged
import lanvitec.settings.LanviTecPrefs

internal class ConsentStateHolder(
    private val repository: LanviTecPrefs,
    private val settings: ConsentSettings
) {

    var state = ConsentStateData(
        isConsentShown = Tagged(false, 0),
        isAdPreferencesChanged = Tagged(false, 0)
    )

}
