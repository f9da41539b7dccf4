/*
 * Keeps per-item consent flags for analytics data and turns them into one resolved yes/no for
 * every AnalyticsData value. The companion's three preset states differ only in the flags they
 * give to LatFilterCollector's purpose items and legInt items of analyticsList.
 */
package com.lorrafen.consent2.agreement.gdpr.analyticslist

import consentfilter.LatFilterCollector

/**
 * Represents allowance for AnalyticsList data processing.
 *
 * @property purposesConsent Consent for purpose dependent data
 * @property legIntConsent Consent for LegInt dependent data
 */
internal data class AnalyticsListStateInfo(
    val purposesConsent: Map<AnalyticsData, Boolean>,
    val legIntConsent: Map<AnalyticsData, Boolean>
) {

    /**
     * This is computed once, at construction, over every AnalyticsData value, so each value gets a
     * key even when it is absent from both maps.
     */
    val resolvedConsent: Map<AnalyticsData, Boolean> = AnalyticsData.values().associate {
        if (it.legIntPurposes.isNotEmpty()) {
            // Either map can grant consent, so legInt true with purpose false still resolves to
            // true; missing entries count as false.
            it to (legIntConsent[it] == true || purposesConsent[it] == true)
        } else {
            // Values with no legInt purposes ignore legIntConsent entirely.
            it to (purposesConsent[it] ?: false)
        }
    }

    internal companion object {

        /**
         * This resolves true only for values that have legInt purposes and a true legInt entry.
         */
        val legIntOnly = AnalyticsListStateInfo(
            purposesConsent = LatFilterCollector.purposeItems(AnalyticsData.analyticsList).associateWith { false },
            legIntConsent = LatFilterCollector.legIntItems(AnalyticsData.analyticsList).associateWith { true }
        )

        val noneConsented = AnalyticsListStateInfo(
            purposesConsent = LatFilterCollector.purposeItems(AnalyticsData.analyticsList).associateWith { false },
            legIntConsent = LatFilterCollector.legIntItems(AnalyticsData.analyticsList).associateWith { false }
        )

        val allConsented = AnalyticsListStateInfo(
            purposesConsent = LatFilterCollector.purposeItems(AnalyticsData.analyticsList).associateWith { true },
            legIntConsent = LatFilterCollector.legIntItems(AnalyticsData.analyticsList).associateWith { true }
        )
    }
}
