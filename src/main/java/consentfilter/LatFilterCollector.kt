package consentfilter

import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData

/** Picks the analytics services that ask for consent, or that rely on legitimate interest. */
object LatFilterCollector {
    fun purposeItems(list: List<AnalyticsData>): List<AnalyticsData> = list.filter { it.purposes.isNotEmpty() }

    fun legIntItems(list: List<AnalyticsData>): List<AnalyticsData> = list.filter { it.legIntPurposes.isNotEmpty() }
}
