package ccpa

/** The CCPA consent component. */
interface CcpaConsentConfig
