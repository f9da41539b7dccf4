package consent.state.model

import consent.common.Tagged

/** Whether the consent was shown and whether the ad preferences changed, each with its tag. */
data class ConsentStateData(
    val isConsentShown: Tagged<Boolean>,
    val isAdPreferencesChanged: Tagged<Boolean>,
)
