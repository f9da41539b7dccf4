package app.config

/**
 * The rewarded-ad config that RewardedAdBase holds; its callers call no member of it.
 */
interface RewardedConfig
