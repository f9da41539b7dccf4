package consent.settings

/** The consent settings that the consent state holder is given. */
interface ConsentSettings
