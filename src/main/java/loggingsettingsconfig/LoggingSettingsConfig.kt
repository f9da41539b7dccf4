package loggingsettingsconfig

import com.lorrafen.ads.AdNetwork

/** Which networks log their ads, and the threshold of that logging. */
data class LoggingSettingsConfig(val threshold: Int, val networks: Set<AdNetwork>)
