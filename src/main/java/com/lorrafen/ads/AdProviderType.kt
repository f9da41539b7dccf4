package com.lorrafen.ads

/** Who serves a banner: the MAX, ironSource or Moloco mediation, or AdMob directly. */
enum class AdProviderType { MediationMax, MediationIs, MediationMoloco, AdMob }
