package com.lorrafen.consent2.agreement.gdpr.analyticslist

import androidx.annotation.StringRes
import app.consent.description.PartnerDescription
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.lorrafen.number.tiles.games.R
import consent.adprefs.LinkArg

/** The analytics services of this app, with the purposes they need and how they are shown. */
enum class AnalyticsData(
    val analytics: String,
    val order: Int,
    @StringRes val titleResId: Int,
    val description: PartnerDescription,
    val purposes: List<Int>,
    val legIntPurposes: List<Int>,
    val privacyPolicyUrl: String?,
    val agapId: Int?,
) {
    FIREBASE(
        "firebase", 0, R.string.eb_consent_analytics_firebase,
        PartnerDescription(R.string.eb_consent_analytics_firebase_desc, LinkArg.Action(R.string.ads_privacy_policy, LinkAction.UrlAction.open_privacy_url.action)),
        listOf(1, 8, 9, 10), emptyList(), "https://firebase.google.com/support/privacy", 1,
    ),
    ADJUST(
        "adjust", 1, R.string.eb_consent_analytics_adjust,
        PartnerDescription(R.string.eb_consent_analytics_adjust_desc, LinkArg.Action(R.string.ads_privacy_policy, LinkAction.UrlAction.open_privacy_url.action)),
        listOf(1, 7), listOf(9), "https://www.adjust.com/terms/privacy-policy/", null,
    );

    companion object {
        /** Every service, in the order they are shown. */
        val analyticsList: List<AnalyticsData>
            get() = values().sortedWith(OrderComparator())
    }
}

/** The analytics choices as they are saved: per service, on consent and on legitimate interest. */
data class AnalyticsListConsent(
    val consent: Map<AnalyticsData, Boolean>,
    val legIntConsent: Map<AnalyticsData, Boolean>,
)
