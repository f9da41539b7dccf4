/*
 * Sorts AnalyticsData values ascending by order; equal orders compare as zero.
 */
package com.lorrafen.consent2.agreement.gdpr.analyticslist

internal class OrderComparator : Comparator<AnalyticsData> {

    override fun compare(left: AnalyticsData, right: AnalyticsData): Int {
        return compareValues(left.order, right.order)
    }
}
