package configtracking

import featureconfig.FeatureConfig

/** Tracks a feature's config: [config] the current one, [applied] the one acted on last (null before any). */
class ConfigWatcher(@Volatile var config: FeatureConfig) {
    @Volatile
    var applied: FeatureConfig? = null
}
