package vendorlist

/** The vendor-list entries that this app asks about (TCF 2.2). */
object VendorListIds {
    /** Purposes that need consent. */
    val purposeIds: Set<Int> = (1..11).toSet()

    /** Purposes that partners may rest on legitimate interest (not 1 and 3-6 under TCF 2.2). */
    val legIntPurposeIds: Set<Int> = setOf(2, 7, 8, 9, 10, 11)

    val specialPurposeIds: Set<Int> = setOf(1, 2, 3)

    val featureIds: Set<Int> = setOf(1, 2, 3)
}
