package vendorlist

/** The GDPR consent's settings that the GDPR consent manager holds (nothing calls a member of them). */
object ConsentSettings
