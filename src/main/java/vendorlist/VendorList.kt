/*
 * Parses the consent server's vendor-list JSON into one immutable value. Purposes, special
 * purposes and features are read first, and stacks and vendors then look up their ids in those
 * lists. Any id that matches no parsed entry is dropped.
 */
package vendorlist

import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.consent2.agreement.gdpr.vendorlist.VendorData
import app.consent.agap.AgapPartner
import org.json.JSONObject
import purposes.PurposeType

/** The vendor list: purposes, stacks, special purposes, features and vendors, by version. */
data class VendorList(
    val version: Int,
    val id: Int,
    val specVersion: Int,
    val purposes: List<PurposeData>,
    val stacks: List<Stack>,
    val specialPurposes: List<PurposeData>,
    val features: List<PurposeData>,
    val vendors: List<VendorData>,
    /** The partners of the additional consent list. */
    val agapPartners: List<AgapPartner> = emptyList(),
) {
    /** A named group of purposes shown as one row. */
    data class Stack(val id: Int, val name: String, val description: String, val purposes: List<PurposeData>)

    companion object {
        /** Reads the vendor-list JSON that the consent server serves. */
        fun parse(json: String): VendorList {
            // Any member read with a get call (such as vendorListVersion, or an entry's id or
            // name) throws JSONException when it is missing.
            val root = JSONObject(json)
            val purposes = entries(root.optJSONObject("purposes"), PurposeType.PURPOSE)
            val special = entries(root.optJSONObject("specialPurposes"), PurposeType.SPECIAL_PURPOSE)
            val features = entries(root.optJSONObject("features"), PurposeType.FEATURE)
            // Stacks and vendors share this lookup for their consent, legitimate-interest and
            // flexible purposes.
            val byId = purposes.associateBy { it.id }
            // Reads an int array under key and keeps the entries found in from. For example, ids
            // [1, 99] with purposes 1 to 11 give [purpose 1]. A missing array gives an empty list.
            fun <T> pick(o: JSONObject, key: String, from: Map<Int, T>): List<T> {
                val ids = o.optJSONArray(key) ?: return emptyList()
                return (0 until ids.length()).mapNotNull { from[ids.getInt(it)] }
            }
            // Looked up by vendors' dataDeclaration ids.
            val categories = objects(root.optJSONObject("dataCategories"))
                .associate { it.getInt("id") to VendorData.DataCategory(it.getInt("id"), it.getString("name")) }
            val agapPartners = objects(root.optJSONObject("agapPartners"))
                .map { AgapPartner(it.getInt("id"), it.getString("name"), it.optString("policyUrl")) }
            val stacks = objects(root.optJSONObject("stacks")).map {
                Stack(it.getInt("id"), it.getString("name"), it.optString("description"), pick(it, "purposes", byId))
            }
            val vendors = objects(root.optJSONObject("vendors")).map {
                VendorData(
                    it.getInt("id"),
                    it.getString("name"),
                    pick(it, "purposes", byId),
                    pick(it, "legIntPurposes", byId),
                    pick(it, "specialPurposes", special.associateBy { p -> p.id }),
                    pick(it, "features", features.associateBy { p -> p.id }),
                    it.optString("policyUrl"),
                    pick(it, "flexiblePurposes", byId),
                    pick(it, "dataDeclaration", categories),
                    if (it.has("cookieMaxAgeSeconds")) it.getLong("cookieMaxAgeSeconds") else null,
                    it.optJSONObject("urls")?.optString("legIntClaim", null) ?: it.optString("policyUrl"),
                    if (it.has("agapId")) it.getInt("agapId") else null,
                )
            }
            // When id is absent it takes the vendor list version, and the specification version
            // defaults to 3.
            return VendorList(
                root.getInt("vendorListVersion"),
                root.optInt("id", root.getInt("vendorListVersion")),
                root.optInt("gvlSpecificationVersion", 3),
                purposes, stacks, special, features, vendors, agapPartners
            )
        }

        /**
         * Each value under the object's keys must itself be an object. The results are ordered by
         * their id field, not by key order, and a null object gives an empty list.
         */
        private fun objects(o: JSONObject?): List<JSONObject> =
            o?.keys()?.asSequence()?.map { o.getJSONObject(it) }?.sortedBy { it.getInt("id") }?.toList() ?: emptyList()

        private fun entries(o: JSONObject?, type: PurposeType): List<PurposeData> = objects(o).map {
            // Without an illustrations array the range is empty, so ill!! runs only when ill is
            // non-null.
            val ill = it.optJSONArray("illustrations")
            PurposeData(
                type, it.getInt("id"), it.getString("name"), it.optString("description"),
                (0 until (ill?.length() ?: 0)).map { i -> ill!!.getString(i) }
            )
        }
    }
}
