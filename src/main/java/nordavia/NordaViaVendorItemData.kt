package nordavia

import app.consent.adprefs.ListItem
import com.google.android.gms.common.internal.Objects

/**
 * Represents info about single third party company that process user data.
 *
 * @param vendorId unique id of the company.
 * @param name user friendly name of the company.
 * @param hasConsent consent state shown for the company, or null to hide it.
 */
internal data class NordaViaVendorItemData(
    val vendorId: Int,
    val name: String,
    val hasConsent: Boolean?,
) : ListItem(3) {

    /**
     * The id depends only on viewType and vendorId, so a change to name or consent keeps the same
     * id.
     */
    override fun stableId(): Int = cachedHash

    // Hash code is calculated once.
    private val cachedHash = Objects.hashCode(viewType, vendorId)
}
