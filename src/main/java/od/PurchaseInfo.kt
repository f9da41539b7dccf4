package od

/**
 * A stored purchase: its token, signature and whether it was acknowledged.
 */
data class PurchaseInfo(val purchaseToken: String, val signature: String, val isAcknowledged: Boolean)
