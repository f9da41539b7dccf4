package app.consent.ads

import androidx.annotation.StringRes
import com.lorrafen.number.tiles.games.R

/** The ad partners outside the vendor list that this app works with. */
enum class AdsPartner(
    val id: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int,
    val privacyPolicyUrl: String,
    val agapId: Int?,
) {
    GOOGLE(1, R.string.eb_consent_partner_google, R.string.eb_consent_partner_google_desc, "https://policies.google.com/privacy", 1);
}
