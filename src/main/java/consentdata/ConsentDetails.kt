package consentdata

/** What the consent server answered about a GDPR decision, applied with it. */
interface ConsentDetails
