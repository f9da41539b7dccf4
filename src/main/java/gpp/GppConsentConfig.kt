package gpp

/** The GPP consent component. */
interface GppConsentConfig
