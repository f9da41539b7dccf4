package app.consent.partners

import app.consent.agap.AgapPartner
import java.util.Comparator

/**
 * Compares two [AgapPartner] items by their names using the given comparator.
 */
internal class NameComparator<T>(
    private val comparator: Comparator<String>
) : Comparator<T> {

    /**
     * Both arguments must be AgapPartner despite the generic T; null or any other type throws.
     */
    override fun compare(p0: T?, p1: T?): Int {
        val name0 = (p0 as AgapPartner).name
        val name1 = (p1 as AgapPartner).name
        return comparator.compare(name0, name1)
    }
}
