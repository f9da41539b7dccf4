package vendorlist

/** What the consent server answers to a GDPR consent request. */
interface ConsentResponse
