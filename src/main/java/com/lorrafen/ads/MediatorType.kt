package com.lorrafen.ads

/**
 * The mediation SDK that loads the ads. High is AppLovin MAX (ad units per type), low is
 * ironSource LevelPlay (one app key).
 */
enum class MediatorType(val adNetwork: AdNetwork) {
    MediatorPriorityHigh(AdNetwork.AppLovin),
    MediatorPriorityLow(AdNetwork.IronSource);

    /** Post-bid runs next to MAX only: LevelPlay can't be used beside ironSource demand-only. */
    fun supportsDalvaVel(): Boolean = this == MediatorPriorityHigh

    fun supportsAdPlayerReuse(): Boolean = this == MediatorPriorityHigh
}
