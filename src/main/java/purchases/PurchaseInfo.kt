package purchases

/**
 * A purchase as sent to the server: the store's purchase JSON, its signature and product type.
 */
class PurchaseInfo(val json: String, val signature: String, val type: String)
