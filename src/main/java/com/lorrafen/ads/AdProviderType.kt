package com.lorrafen.ads

/** Who renders a banner, for its sizing: MAX or ironSource (LevelPlay) mediation, Moloco, AdMob. */
enum class AdProviderType {
    MediationMax,
    MediationIs,
    MediationMoloco,
    AdMob
}
