package adsconfig

/**
 * The ads config source that AdContext holds to fill event params; its callers call no member of it.
 */
interface AdsConfigInfo
