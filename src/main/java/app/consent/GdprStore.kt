package app.consent

import com.f2prateek.rx.preferences2.Preference
import prefstore.ScopedPreferences

/**
 * The GDPR choices as the sync request sends them: one '1' or '0' per purpose or vendor id,
 * starting at id 1, with the vendor list version they were made on.
 */
class GdprStore(prefs: ScopedPreferences) {
    val vendorListVersion: Preference<Int> = prefs.preferences.getInteger(prefs.key("vendorListVersion"), 0)
    val purposeConsents: Preference<String> = prefs.preferences.getString(prefs.key("purposeConsents"), "")
    val purposeLegitimateInterests: Preference<String> = prefs.preferences.getString(prefs.key("purposeLegInt"), "")
    val vendorConsents: Preference<String> = prefs.preferences.getString(prefs.key("vendorConsents"), "")
    val vendorLegitimateInterests: Preference<String> = prefs.preferences.getString(prefs.key("vendorLegInt"), "")

    /** Purpose id to consent, as stored. */
    fun currentState(): Map<Int, Boolean> = purposeConsents.get().toMap()

    fun save(version: Int, purposes: Map<Int, Boolean>, legInt: Map<Int, Boolean>, vendors: Map<Int, Boolean>, legIntVendors: Map<Int, Boolean>) {
        vendorListVersion.set(version)
        purposeConsents.set(purposes.toBits())
        purposeLegitimateInterests.set(legInt.toBits())
        vendorConsents.set(vendors.toBits())
        vendorLegitimateInterests.set(legIntVendors.toBits())
    }

    fun clear() {
        listOf(vendorListVersion, purposeConsents, purposeLegitimateInterests, vendorConsents, vendorLegitimateInterests)
            .forEach { it.delete() }
    }

    companion object {
        fun Map<Int, Boolean>.toBits(): String =
            (1..(keys.maxOrNull() ?: 0)).joinToString("") { if (this[it] == true) "1" else "0" }

        fun String.toMap(): Map<Int, Boolean> = mapIndexed { i, c -> i + 1 to (c == '1') }.toMap()
    }
}
