package provider

/**
 * The ads provider that AdsConfigBridge is built with; its callers call no member of it.
 */
interface AdsProvider
