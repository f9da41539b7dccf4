/*
 * Turns the remote ads configuration into one MediationConfigImpl. map first decides whether ads
 * are on at all. It then picks a single mediator from the networks named by the banner,
 * interstitial and rewarded sections, and builds either the high or the low priority mediator
 * config. That chosen config feeds each per-network settings mapper, and their results are
 * gathered into a map keyed by network name, which the waterfall, price floor and fallback mappers
 * read. The order matters: mediatorConfig must exist before the settings mappers run, and the
 * network map must exist before waterfall, price floor and fallback are built.
 */
package ads.mediation.config

import logging.AdLogger
import adsconfig.BidConfig
import adsconfig.MediatorConfig
import adsconfig.NetworkConfig
import adsdto.AdsConfigDto
import adsdto.ads
import analyticssettings.AnalyticsSettingsMapper
import analyticssettingsconfig.AnalyticsSettingsConfig
import app.ext.isNotNullOrEmpty
import appopensettingsadtype.AppOpenSettingsAdTypeConfig
import bannersettings.BannerSettingsMapper
import bannersettingsadtype.BannerSettingsNativeConfig
import bannersettingsadtype.NativeAdLayout
import bannersettingsconfig.BannerSettingsConfig
import bidext.mapBidConfig
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.AdType
import com.lorrafen.ads.MediatorType
import consentsettings.ConsentSettingsMapper
import consentsettingsconfig.ConsentSettingsConfig
import dtoext.asBoolean
import dtoext.isDurationValid
import dtoext.orDefault
import dtoext.orDefaultIfInvalid
import fallbackext.mapPreloadConfig
import fallbacksettingsconfig.FallbackSettingsConfig
import frequencysettings.FrequencySettingsMapper
import frequencysettingsconfig.FrequencySettingsConfig
import highmediator.HighMediatorMapper
import highmediatorconfig.EmptyHighMediatorConfig
import highmediatorconfig.HighMediatorAdConfig
import highmediatorconfig.HighMediatorBannerConfig
import highmediatorconfig.HighMediatorConfig
import highmediatorconfig.HighMediatorConfigImpl
import interstitialhigh.HighBannerMapper
import interstitialhigh.HighInterstitialMapper
import interstitialhigh.HighRewardedMapper
import interstitiallow.LowBannerMapper
import interstitiallow.LowInterstitialMapper
import interstitiallow.LowRewardedMapper
import interstitialsettings.InterstitialAdTypeMapper
import interstitialsettings.InterstitialSettingsMapper
import interstitialsettingsconfig.InterstitialSettingsConfig
import loggingsettings.LoggingSettingsMapper
import loggingsettingsconfig.LoggingSettingsConfig
import lowmediator.AppOpenSettingsMapper
import lowmediator.LowMediatorMapper
import lowmediatorconfig.AppOpenSettingsConfig
import lowmediatorconfig.EmptyLowMediatorConfig
import lowmediatorconfig.LowMediatorConfig
import lowmediatorconfig.LowMediatorConfigImpl
import mediation.AdUnitConfig
import mediation.MediationConfig
import mediation.MediationConfigImpl
import nativesettings.NativeSettingsMapper
import nativesettingsconfig.NativeSettingsConfig
import config.ConfigParser
import remoteconfig.RemoteConfig
import privacysettings.PrivacySettingsMapper
import privacysettingsconfig.PrivacySettingsConfig
import rewardedsettings.RewardedSettingsMapper
import rewardedsettingsconfig.RewardedSettingsConfig
import sessionsettings.SessionSettingsMapper
import sessionsettingsconfig.SessionSettingsConfig
import settingsmappers.FallbackDefaults
import settingsmappers.FallbackSettingsMapper
import settingsmappers.PriceFloorSettingsMapper
import settingsmappers.WaterfallSettingsMapper
import timeoutsettings.TimeoutSettingsMapper
import timeoutsettingsconfig.TimeoutSettingsConfig
import java.util.concurrent.TimeUnit
import java.util.logging.Level

/**
 * Holds one instance of each sub-mapper. map writes no field of this class and builds a fresh
 * result from its input on every call.
 */
class MediationConfigMapper : ConfigParser<MediationConfig> {

    val adsSettings: HighMediatorMapper = HighMediatorMapper()
    val networkSettings: LowMediatorMapper = LowMediatorMapper()
    val bannerSettings: BannerSettingsMapper = BannerSettingsMapper()
    val interstitialSettings: InterstitialSettingsMapper = InterstitialSettingsMapper()
    val rewardedSettings: RewardedSettingsMapper = RewardedSettingsMapper()
    val nativeSettings: NativeSettingsMapper = NativeSettingsMapper()
    val appOpenSettings: AppOpenSettingsMapper = AppOpenSettingsMapper()
    val consentSettings: ConsentSettingsMapper = ConsentSettingsMapper()
    val privacySettings: PrivacySettingsMapper = PrivacySettingsMapper()
    val sessionSettings: SessionSettingsMapper = SessionSettingsMapper()
    val timeoutSettings: TimeoutSettingsMapper = TimeoutSettingsMapper()
    val frequencySettings: FrequencySettingsMapper = FrequencySettingsMapper()
    val waterfallSettings: WaterfallSettingsMapper = WaterfallSettingsMapper()
    val priceFloorSettings: PriceFloorSettingsMapper = PriceFloorSettingsMapper()
    val fallbackSettings: FallbackSettingsMapper = FallbackSettingsMapper()
    val loggingSettings: LoggingSettingsMapper = LoggingSettingsMapper()
    val analyticsSettings: AnalyticsSettingsMapper = AnalyticsSettingsMapper()
    /**
     * Kept as the mediator whenever the configured networks do not name exactly one supported
     * mediator.
     */
    val defaultMediator: MediatorType = MediatorType.MediatorPriorityHigh

    override fun map(config: RemoteConfig?): MediationConfigImpl {
        // A null config, or one without an ads section, is replaced by an empty AdsConfigDto, so
        // the checks below read absent flags and fall back to their defaults.
        val root = config?.ads ?: AdsConfigDto()

        // At least one ad type has to be enabled for the ads config to be used
        val enabled = asBoolean(true, root.banner?.isEnabled) ||
            asBoolean(true, root.interstitial?.isEnabled) ||
            asBoolean(true, root.rewarded?.isEnabled)

        // The root flag defaults to true, so ads are off only when it is explicitly false or when
        // every ad type is disabled.
        val isEnabled = asBoolean(true, root.isEnabled) && enabled
        // When ads are off, finalRoot is null and every later read and mapper call receives null
        // instead of the DTO. The returned config still carries isEnabled as false.
        val finalRoot = if (isEnabled) root else null

        // Collects the mediator network names of the three ad types, drops absent ones and names
        // AdNetwork.fromString cannot resolve, and removes duplicates. For example, banner and
        // interstitial naming the same network with rewarded naming none gives a set of size 1.
        val mediators = listOfNotNull(
            finalRoot?.banner?.mediator?.network,
            finalRoot?.interstitial?.mediator?.network,
            finalRoot?.rewarded?.mediator?.network
        ).mapNotNull { AdNetwork.fromString(it) }.toSet()

        var mediator = defaultMediator
        // Only a single distinct network can select a mediator. Zero networks and several
        // different networks both take the else branch and keep defaultMediator.
        if (mediators.size == 1) {
            val supported = listOf(
                MediatorType.MediatorPriorityHigh,
                MediatorType.MediatorPriorityLow
            ).firstOrNull {
                // A network matches a mediator type only through that type's adNetwork. A network
                // tied to neither type leaves supported null, and the default is kept.
                it.adNetwork == mediators.first()
            }
            if (supported == null) {
                val log = AdLogger
                if (log.enabled) {
                    log.logger.log(Level.SEVERE, "Mediator is not supported, fallback to defaultMediator = $mediator")
                }
            } else {
                mediator = supported
            }
        } else {
            val log = AdLogger
            if (log.enabled) {
                log.logger.log(
                    Level.SEVERE,
                    "Different mediators for different ad types are not supported, fallback to defaultMediator = $mediator"
                )
            }
        }

        val mediatorConfig: MediatorConfig
        val highMediatorConfig: HighMediatorConfig
        val lowMediatorConfig: LowMediatorConfig
        // Exactly one mediator config is built for real. The other slot gets its Empty
        // implementation, and mediatorConfig points at the built one so that the settings mappers
        // below read its banner, interstitial and rewarded parts.
        when (mediator) {
            MediatorType.MediatorPriorityHigh -> {
                val mapper = adsSettings

                val bannerUnits = finalRoot?.networks?.highMediator?.units
                val bannerUnit = bannerUnits?.bannerUnit
                // Backup fields fall back to an empty unit, a count of 0 and a timeout of 1800
                // when the DTO lacks them.
                val backupUnit = bannerUnits?.bannerBackupUnit ?: ""
                val backupCount = bannerUnits?.bannerBackupCount ?: 0
                val backupTimeout = bannerUnits?.bannerBackupTimeout ?: 1800L
                // The banner is enabled only when a main unit is set. Backup loading is enabled
                // only when the backup unit is non-empty and neither count nor timeout is zero, so
                // a count of 0 switches backup off even when a backup unit is given.
                val bannerConfig = HighMediatorBannerConfig(
                    bannerUnit.isNotNullOrEmpty(),
                    bannerUnit ?: "",
                    backupUnit.isNotEmpty() && backupCount != 0 && backupTimeout != 0L,
                    backupUnit,
                    backupCount,
                    backupTimeout,
                    bannerUnits?.bannerParams ?: emptyMap()
                )

                val interUnits = finalRoot?.networks?.highMediator?.units
                val interUnit = interUnits?.interstitialUnit
                val placementsByUnit = interUnits?.interstitialPlacements?.placementsByUnit
                // Decides how interstitial placements map to ad units: either one main unit for
                // all placements, or per-placement units taken from the slots.
                val unitConfig = if (!placementsByUnit.isNullOrEmpty()) {
                    // An empty map counts as none, because reduce throws on an empty collection.
                    val commonPlacements = placementsByUnit.values
                        .map { it.toSet() }
                        .reduce { acc, placements -> acc intersect placements }
                    // If any placement is listed under every slot, the slots are not treated as
                    // separate, and the single main unit serves all placements. For example, slots
                    // [a,b] and [b,c] share b, so this branch is taken.
                    if (!commonPlacements.isEmpty()) {
                        AdUnitConfig(false, true, interUnit ?: "", emptyMap())
                    } else {
                        val allPlacements = placementsByUnit.values
                            .map { it.toSet() }
                            .reduce { acc, placements -> acc union placements }
                        // Only these two slot keys can carry their own unit. Any other key in
                        // placementsByUnit finds no unit and contributes no placements to
                        // unitsByPlacement.
                        val unitsBySlot = mapOf(
                            "inter_adunit_main" to interUnits?.interstitialPlacements?.mainUnit,
                            "inter_adunit_gs" to interUnits?.interstitialPlacements?.gameScreenUnit
                        ).filterValues { it != null }
                        val interstitialPlacements = finalRoot?.interstitial?.placements
                            ?.filter { it.length > 0 }
                            ?.toSet()
                            ?: emptySet()
                        // Placement -> ad unit of its slot, for slots with their own ad unit only
                        val unitsByPlacement = placementsByUnit.flatMap { (slot, placements) ->
                            val slotUnit = unitsBySlot[slot]
                            if (slotUnit != null && slotUnit.length != 0 && slotUnit != interUnit) {
                                placements.map { it to slotUnit }
                            } else {
                                emptyList<Pair<String, String>>()
                            }
                        }.filter { interstitialPlacements.contains(it.first) }.toMap()
                        // True when every configured placement belongs to some slot
                        val allCovered = (interstitialPlacements - allPlacements).isEmpty()
                        // Worked case: slots main=[a] with unit U1 and gs=[c] with unit U2, and
                        // configured placements {a,c,d}. Then unitsByPlacement is {a→U1, c→U2},
                        // and d is not covered, so allCovered is false.
                        val hasSlotUnits = !unitsByPlacement.values.distinct().isEmpty()
                        // The main unit is dropped (sent as "") only when slot units exist and
                        // they cover every configured placement. In the example above, d still
                        // needs the main unit, so it is kept.
                        val mainUnit = if (allCovered && hasSlotUnits) null else interUnit
                        AdUnitConfig(hasSlotUnits, !allCovered, mainUnit ?: "", unitsByPlacement)
                    }
                } else {
                    AdUnitConfig(false, true, interUnit ?: "", emptyMap())
                }
                // Interstitials count as enabled with no main unit, as long as the unit config
                // reports per-placement units.
                val interEnabled = interUnit.isNotNullOrEmpty() || unitConfig.hasPlacementUnits
                val interConfig = HighMediatorAdConfig(
                    interEnabled,
                    interUnit ?: "",
                    interUnits?.interstitialParams ?: emptyMap(),
                    unitConfig
                )

                val rewardedUnits = finalRoot?.networks?.highMediator?.units
                val rewardedUnit = rewardedUnits?.rewardedUnit
                val rewardedParams = rewardedUnits?.rewardedParams
                val rewardedEnabled = rewardedUnit.isNotNullOrEmpty()
                // Rewarded ads use a single unit with no placement routing, so they get
                // AdUnitConfig.EMPTY.
                val rewardedConfig = HighMediatorAdConfig(
                    rewardedEnabled,
                    rewardedUnit ?: "",
                    rewardedParams ?: emptyMap(),
                    AdUnitConfig.EMPTY
                )

                val nativeConfig = mapper.nativeMapper.map(finalRoot)
                val appOpenConfig = mapper.appOpenMapper.map(finalRoot)
                val units = finalRoot?.networks?.highMediator?.units
                // The overall enabled flag looks only at banner, interstitial and rewarded. Native
                // and app open configs are built but do not count toward it.
                val highConfig = HighMediatorConfigImpl(
                    bannerConfig.isEnabled || interEnabled || rewardedEnabled,
                    bannerConfig,
                    interConfig,
                    rewardedConfig,
                    units?.params ?: emptyMap(),
                    parseAdNetworks(units?.bannerNetworks),
                    parseAdNetworks(units?.interstitialNetworks),
                    parseAdNetworks(units?.rewardedNetworks),
                    asBoolean(false, finalRoot?.networks?.highMediator?.extraOption),
                    nativeConfig,
                    appOpenConfig
                )
                mediatorConfig = highConfig
                lowMediatorConfig = EmptyLowMediatorConfig()
                highMediatorConfig = highConfig
            }
            MediatorType.MediatorPriorityLow -> {
                val mapper = networkSettings
                val lowMediator = finalRoot?.networks?.lowMediator
                val key = finalRoot?.networks?.lowMediator?.key ?: ""
                val bannerConfig = mapper.bannerMapper.map(lowMediator)
                val interConfig = mapper.interstitialMapper.map(lowMediator)
                val rewardedConfig = mapper.rewardedMapper.map(lowMediator)
                // The low priority mediator needs a non-empty key plus at least one enabled ad
                // type. A key with every type disabled, or enabled types with no key, leaves it
                // disabled.
                val lowEnabled = key.length > 0 &&
                    (bannerConfig.isEnabled || interConfig.isEnabled || rewardedConfig.isEnabled)
                val lowConfig = LowMediatorConfigImpl(lowEnabled, key, bannerConfig, interConfig, rewardedConfig)
                mediatorConfig = lowConfig
                highMediatorConfig = EmptyHighMediatorConfig()
                lowMediatorConfig = lowConfig
            }
        }

        val bannerMapper = bannerSettings
        val bannerConfig = bannerMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val bannerMediatorConfig = mediatorConfig.bannerConfig
        // Floors are sorted before use and must exist before isAvailable, which receives them.
        val floors = toSortedFloors(bannerMapper.nativeMapper.mapFloors(finalRoot))
        val layoutName = finalRoot?.networks?.bannerSettings?.nativeAd?.layout
        // A missing layout name, or one matching no NativeAdLayout value, falls back to ICON.
        val layout = NativeAdLayout.values().firstOrNull { it.value == layoutName } ?: NativeAdLayout.ICON
        val nativeEnabled = asBoolean(true, finalRoot?.networks?.bannerSettings?.nativeAd?.isEnabled)
        val nativeAvailable = bannerMapper.nativeMapper.isAvailable(finalRoot, bannerMediatorConfig, floors)
        val nativeBid = mapBidConfig(finalRoot, finalRoot?.networks?.bannerSettings?.nativeAd, AdType.BANNER)
        val nativeConfig = BannerSettingsNativeConfig(floors, nativeAvailable, nativeBid, layout, nativeEnabled)
        val bannerInterConfig = bannerMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val bannerRewardedConfig = bannerMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        // Native counts toward the banner settings flag through nativeAvailable, not through
        // nativeEnabled, so a native section with isEnabled false can still enable the banner
        // settings.
        val bannerSettingsEnabled = bannerConfig.isEnabled || nativeAvailable ||
            bannerInterConfig.isEnabled || bannerRewardedConfig.isEnabled
        val bannerSettingsConfig = BannerSettingsConfig(
            bannerSettingsEnabled, bannerConfig, nativeConfig, bannerInterConfig, bannerRewardedConfig
        )

        val interstitialDto = finalRoot?.networks?.interstitialSettings
        val interMediator = mediatorConfig.mediator
        val bannerTypeMapper: InterstitialAdTypeMapper
        val interTypeMapper: InterstitialAdTypeMapper
        val rewardedTypeMapper: InterstitialAdTypeMapper
        // The per-type mappers for interstitial settings are chosen by the mediator that
        // mediatorConfig reports. The low priority variants take fixed constructor arguments.
        when (interMediator) {
            MediatorType.MediatorPriorityHigh -> {
                bannerTypeMapper = HighBannerMapper()
                interTypeMapper = HighInterstitialMapper()
                rewardedTypeMapper = HighRewardedMapper()
            }
            MediatorType.MediatorPriorityLow -> {
                bannerTypeMapper = LowBannerMapper(800)
                interTypeMapper = LowInterstitialMapper(1300)
                rewardedTypeMapper = LowRewardedMapper(1300)
            }
        }
        val interBannerConfig = bannerTypeMapper.map(finalRoot)
        val interInterConfig = interTypeMapper.map(finalRoot)
        val interRewardedConfig = rewardedTypeMapper.map(finalRoot)
        val interAppId = interstitialDto?.appId ?: ""
        val anyInterEnabled = interBannerConfig.isEnabled || interInterConfig.isEnabled || interRewardedConfig.isEnabled
        // Interstitial settings need both a non-empty app id and at least one enabled ad type.
        val interstitialSettingsConfig = InterstitialSettingsConfig(
            interAppId.length > 0 && anyInterEnabled,
            interAppId,
            interMediator,
            interBannerConfig,
            interInterConfig,
            interRewardedConfig
        )

        val rewardedMapper = rewardedSettings
        val rewardedBanner = rewardedMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val rewardedInter = rewardedMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val rewardedRewarded = rewardedMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        // Rewarded settings have no app id check, so any enabled ad type is enough.
        val rewardedSettingsConfig = RewardedSettingsConfig(
            rewardedBanner.isEnabled || rewardedInter.isEnabled || rewardedRewarded.isEnabled,
            rewardedBanner,
            rewardedInter,
            rewardedRewarded
        )

        val nativeMapper = nativeSettings
        val nativeAppId = finalRoot?.networks?.nativeSettings?.appId ?: ""
        val nativeBanner = nativeMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val nativeInter = nativeMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val nativeRewarded = nativeMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        // Native settings, like consent, timeout and frequency below, are enabled only with a
        // non-empty app id and at least one enabled ad type.
        val nativeSettingsEnabled = (nativeBanner.isEnabled || nativeInter.isEnabled || nativeRewarded.isEnabled) &&
            nativeAppId.length > 0
        val nativeSettingsConfig = NativeSettingsConfig(
            nativeSettingsEnabled, nativeAppId, nativeBanner, nativeInter, nativeRewarded
        )

        val appOpenMapper = appOpenSettings
        // Disabled while the low priority mediator is the active one
        val lowMediatorActive = mediatorConfig.mediator == MediatorType.MediatorPriorityLow && mediatorConfig.isEnabled
        val appOpenAppId = finalRoot?.networks?.appOpenSettings?.appId ?: ""
        // With no app id, or while the low mediator is active, all three ad types get empty
        // floors, a zero BidConfig and a false flag, and the real app open mappers are not called.
        // The app id is still passed through.
        val appOpenSettingsConfig = if (appOpenAppId.length == 0 || lowMediatorActive) {
            val emptyBanner = AppOpenSettingsAdTypeConfig(
                emptyMap<Double, String>().toSortedMap(), BidConfig(0.0, 0), false
            )
            val emptyInter = AppOpenSettingsAdTypeConfig(
                emptyMap<Double, String>().toSortedMap(), BidConfig(0.0, 0), false
            )
            val emptyRewarded = AppOpenSettingsAdTypeConfig(
                emptyMap<Double, String>().toSortedMap(), BidConfig(0.0, 0), false
            )
            AppOpenSettingsConfig(false, appOpenAppId, emptyBanner, emptyInter, emptyRewarded)
        } else {
            val appOpenBanner = appOpenMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
            val appOpenInter = appOpenMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
            val appOpenRewarded = appOpenMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
            AppOpenSettingsConfig(
                appOpenInter.isEnabled || appOpenRewarded.isEnabled || appOpenBanner.isEnabled,
                appOpenAppId,
                appOpenBanner,
                appOpenInter,
                appOpenRewarded
            )
        }

        val consentMapper = consentSettings
        val consentAppId = finalRoot?.networks?.consentSettings?.appId ?: ""
        val consentBanner = consentMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val consentInter = consentMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val consentRewarded = consentMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        val consentSettingsEnabled = consentAppId.length > 0 &&
            (consentBanner.isEnabled || consentInter.isEnabled || consentRewarded.isEnabled)
        val consentSettingsConfig = ConsentSettingsConfig(
            consentSettingsEnabled, consentAppId, consentBanner, consentInter, consentRewarded
        )

        val privacyMapper = privacySettings
        val privacyAppId = finalRoot?.networks?.privacySettings?.appId ?: ""
        val privacyBanner = privacyMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val privacyInter = privacyMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        // Privacy settings map only banner and interstitial, so rewarded never affects their flag.
        val privacySettingsEnabled = privacyAppId.length > 0 && (privacyBanner.isEnabled || privacyInter.isEnabled)
        val privacySettingsConfig = PrivacySettingsConfig(
            privacySettingsEnabled, privacyAppId, privacyBanner, privacyInter
        )

        val sessionMapper = sessionSettings
        val sessionBanner = sessionMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val sessionInter = sessionMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val sessionRewarded = sessionMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        // Session settings have no app id and are enabled by any enabled ad type.
        val sessionSettingsConfig = SessionSettingsConfig(
            sessionBanner.isEnabled || sessionInter.isEnabled || sessionRewarded.isEnabled,
            sessionBanner,
            sessionInter,
            sessionRewarded
        )

        val timeoutMapper = timeoutSettings
        val timeoutAppId = finalRoot?.networks?.timeoutSettings?.appId ?: ""
        val timeoutBanner = timeoutMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val timeoutInter = timeoutMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val timeoutRewarded = timeoutMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        val timeoutSettingsEnabled = (timeoutBanner.isEnabled || timeoutInter.isEnabled || timeoutRewarded.isEnabled) &&
            timeoutAppId.length > 0
        val timeoutSettingsConfig = TimeoutSettingsConfig(
            timeoutSettingsEnabled, timeoutAppId, timeoutBanner, timeoutInter, timeoutRewarded
        )

        val frequencyMapper = frequencySettings
        val frequencyAppId = finalRoot?.networks?.frequencySettings?.appId ?: ""
        val frequencyBanner = frequencyMapper.bannerMapper.map(finalRoot, mediatorConfig.bannerConfig)
        val frequencyInter = frequencyMapper.interstitialMapper.map(finalRoot, mediatorConfig.interstitialConfig)
        val frequencyRewarded = frequencyMapper.rewardedMapper.map(finalRoot, mediatorConfig.rewardedConfig)
        val frequencySettingsEnabled = frequencyAppId.length > 0 &&
            (frequencyBanner.isEnabled || frequencyInter.isEnabled || frequencyRewarded.isEnabled)
        val frequencySettingsConfig = FrequencySettingsConfig(
            frequencySettingsEnabled, frequencyAppId, frequencyBanner, frequencyInter, frequencyRewarded
        )

        // Network configs by network name; the native network shares the banner settings config
        val networkConfigs = listOfNotNull<NetworkConfig>(
            bannerSettingsConfig,
            interstitialSettingsConfig,
            rewardedSettingsConfig,
            timeoutSettingsConfig,
            nativeSettingsConfig,
            appOpenSettingsConfig,
            consentSettingsConfig,
            privacySettingsConfig,
            sessionSettingsConfig,
            frequencySettingsConfig
        ).associateBy { it.adNetwork.networkName }
        // Adding this pair replaces any entry already stored under the native network's name.
        val networks = networkConfigs + (AdNetwork.AdMobNative.networkName to bannerSettingsConfig)

        // Both mappers get the complete network map, so every settings config above must be built
        // before this point.
        val waterfallConfig = waterfallSettings.map(finalRoot, networks, mediatorConfig)
        val priceFloorConfig = priceFloorSettings.map(finalRoot, networks, mediatorConfig)

        val fallbackMapper = fallbackSettings
        val rewardedDto = finalRoot?.rewarded
        val fallbackAdConfig = fallbackMapper.adMapper.map(finalRoot, mediatorConfig)
        // The preload config depends on the preload flag of the fallback ad config, so
        // fallbackAdConfig must be mapped first.
        val preloadConfig = mapPreloadConfig(rewardedDto?.preload, fallbackAdConfig.preloadConfig.isEnabled)
        // The extra fallback mapper reads the ad unit config produced by the fallback ad mapper,
        // so the two calls must stay in this order.
        val fallbackExtraConfig = fallbackMapper.extraMapper.map(finalRoot, networks, fallbackAdConfig.adUnitConfig)
        val hasFallbackAds = fallbackAdConfig.isEnabled || fallbackExtraConfig.isEnabled
        // Blank placement names are dropped and duplicates are merged. A list holding only empty
        // strings becomes an empty set, which disables fallback below.
        val placements = rewardedDto?.placements
            ?.filter { it.length > 0 }
            ?.toSet()
            ?: emptySet()
        // Fallback runs only if rewarded is not explicitly disabled, at least one placement
        // remains, and either fallback mapper reports enabled ads.
        val fallbackEnabled = asBoolean(true, rewardedDto?.isEnabled) && !placements.isEmpty() && hasFallbackAds
        val retryEnabled = asBoolean(true, rewardedDto?.isRetryEnabled)
        // Configured delays are used only if every one of them is valid
        val retryDelays = rewardedDto?.retryDelays?.takeIf { delays ->
            !delays.isEmpty() && delays.all { isDurationValid(it, TimeUnit.SECONDS, 2L) }
        }
        // Delays are given in seconds and stored in milliseconds. For example, [5, 10, 30] becomes
        // [5000, 10000, 30000]. An empty list, a missing list or any single delay failing
        // isDurationValid makes FallbackDefaults.retryDelays be converted instead.
        val retryDelaysMillis = (retryDelays ?: FallbackDefaults.retryDelays).map { TimeUnit.SECONDS.toMillis(it) }
        val cachingEnabled = asBoolean(false, rewardedDto?.isCachingEnabled)
        // 200 is the default handed to orDefault for the cache limit. Caching itself is off unless
        // the DTO sets it.
        val cacheLimit: Int = orDefault(rewardedDto?.cacheLimit, 200)
        val fallbackConfig = FallbackSettingsConfig(
            fallbackEnabled,
            retryEnabled,
            retryDelaysMillis,
            placements,
            cachingEnabled,
            fallbackAdConfig,
            fallbackExtraConfig,
            cacheLimit,
            preloadConfig
        )

        val loggingDto = finalRoot?.logging
        // 30 is the default handed to orDefaultIfInvalid for the logging threshold.
        val threshold: Int = orDefaultIfInvalid(loggingDto?.threshold, default = 30)
        val loggingConfig = LoggingSettingsConfig(threshold, parseAdNetworks(loggingDto?.networks))

        // 1 enables, 0 disables, anything else leaves it unset
        val analyticsState = finalRoot?.analytics?.state
        // When ads are off, finalRoot is null, so the state is null and analytics stays unset.
        val analyticsEnabled = when (analyticsState) {
            1 -> true
            0 -> false
            else -> null
        }
        val analyticsConfig = AnalyticsSettingsConfig(analyticsEnabled)

        // isEnabled and mediator are the values decided at the start. The mediator returned can
        // differ from the configured network when that network was unsupported or mixed with
        // others.
        return MediationConfigImpl(
            isEnabled,
            mediator,
            highMediatorConfig,
            lowMediatorConfig,
            bannerSettingsConfig,
            interstitialSettingsConfig,
            rewardedSettingsConfig,
            nativeSettingsConfig,
            appOpenSettingsConfig,
            consentSettingsConfig,
            privacySettingsConfig,
            sessionSettingsConfig,
            timeoutSettingsConfig,
            frequencySettingsConfig,
            waterfallConfig,
            priceFloorConfig,
            fallbackConfig,
            loggingConfig,
            analyticsConfig
        )
    }
}
