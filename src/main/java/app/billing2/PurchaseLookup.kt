package app.billing2

/**
 * Marks what can look up the user's purchases; the billing manager is one. No member is called.
 */
interface PurchaseLookup
