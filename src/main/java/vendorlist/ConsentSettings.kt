package vendorlist

/** The settings of the GDPR consent that the consent manager keeps at hand. */
object ConsentSettings
