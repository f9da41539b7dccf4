/*
 * Holds an ad type's policy as resolved values: availability, mediator, auto flag, delay,
 * delay-manager thresholds and load strategy.
 */
package adsettings

import com.lorrafen.ads.MediatorType
import loadstrategy.LoadStrategy
import java.util.TreeMap

/** One ad type's policy as it applies now. */
data class PolicySettings(
    val isAvailable: Boolean,
    val mediatorType: MediatorType,
    val isAuto: Boolean,
    val delay: Long,
    val hasDelay: Boolean,
    val thresholdSettings: ThresholdSettings,
    val loadStrategy: LoadStrategy
)

/**
 * The delay manager's switch, its manual-delay flag and its threshold list.
 */
data class ThresholdSettings(
    val isEnabled: Boolean,
    val hasManualDelays: Boolean,
    val thresholds: List<Double>
)

/**
 * Show rates keyed by an Int level; the TreeMap keeps the levels sorted in ascending order.
 */
data class RateSettings(
    val enabled: Boolean,
    val rates: TreeMap<Int, Double>
)
