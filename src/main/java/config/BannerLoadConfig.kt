package config

import app.dalvavel.BannerDalvaVelConfig

/** What a precache banner slot loads with: the settings of its DalvaVel auction. */
internal class BannerLoadConfig(private val dalvaVel: BannerDalvaVelConfig) {
    fun dalvaVelConfig(): BannerDalvaVelConfig = dalvaVel
}
