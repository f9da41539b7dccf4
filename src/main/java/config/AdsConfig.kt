package config

/**
 * The ads configuration that AdsConfigBridge is built with; its callers call no member of it.
 */
interface AdsConfig
