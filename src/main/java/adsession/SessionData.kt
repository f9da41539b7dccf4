package adsession

/**
 * The ad session that an InterstitialSession belongs to; its callers call no member of it.
 */
interface SessionData
