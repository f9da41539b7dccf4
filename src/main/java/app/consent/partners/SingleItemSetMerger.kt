package app.consent.partners

/**
 * Helper class for merging single item with a set of items.
 */
internal class SingleItemSetMerger(
    private val item: IabPartnerData
) : (Int, Set<IabPartnerData>?) -> Set<IabPartnerData> {
    /**
     * Null means no set yet for the key. The key is ignored, and the result is always a new set.
     */
    override fun invoke(key: Int, value: Set<IabPartnerData>?) = if (value == null) {
        setOf(item)
    } else {
        value + item
    }
}
