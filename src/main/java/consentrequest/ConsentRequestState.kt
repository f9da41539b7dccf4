package consentrequest

import app.consent.description.PartnerDescription
import androidx.annotation.StringRes
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.lorrafen.number.tiles.games.R
import consent.adprefs.LinkArg
import consent.pages.Page

/** What a consent popup shows: its texts as string ids, the message with its links, the name it is logged under. */
sealed class ConsentRequestState(
    @StringRes val titleRes: Int?,
    @StringRes val subtitleRes: Int?,
    @StringRes val positiveRes: Int?,
    @StringRes val secondaryRes: Int?,
    val isCompact: Boolean,
    val description: PartnerDescription,
    val screenName: String,
) {
    /** A popup whose message is all it has to say. */
    class Simple(
        titleRes: Int?, subtitleRes: Int?, positiveRes: Int?, secondaryRes: Int?,
        isCompact: Boolean, description: PartnerDescription, screenName: String,
    ) : ConsentRequestState(titleRes, subtitleRes, positiveRes, secondaryRes, isCompact, description, screenName)

    /** A popup with more to read: its options link opens [options]. */
    class Detailed(
        titleRes: Int?, subtitleRes: Int?, positiveRes: Int?, secondaryRes: Int?,
        isCompact: Boolean, description: PartnerDescription, screenName: String,
        val options: Page,
    ) : ConsentRequestState(titleRes, subtitleRes, positiveRes, secondaryRes, isCompact, description, screenName)

    /** The popup that a step of the flow opens next. */
    data class Action(val id: Int)

    companion object {
        /** The terms popup of the first run. */
        fun terms(): ConsentRequestState = Detailed(
            R.string.eb_consent_terms_title, null, R.string.eb_consent_accept, null, false,
            PartnerDescription(
                R.string.eb_consent_terms_message,
                LinkArg.Action(R.string.eb_consent_terms_of_use, LinkAction.UrlAction.open_terms_url.action),
                LinkArg.Action(R.string.eb_consent_privacy_policy, LinkAction.UrlAction.open_privacy_url.action),
                LinkArg.Action(R.string.eb_consent_privacy_options, LinkAction.ScreenAction.open_option_screen.action),
            ),
            "terms",
            Page.TermsOptions,
        )

        /** The ads consent popup, where GDPR applies. */
        fun ads(): ConsentRequestState = Simple(
            R.string.eb_consent_ads_title, null, R.string.eb_consent_accept_all, R.string.eb_consent_manage_options, false,
            PartnerDescription(
                R.string.eb_consent_ads_message,
                LinkArg.Action(R.string.eb_consent_privacy_policy, LinkAction.UrlAction.open_privacy_url.action),
                LinkArg.Action(R.string.eb_consent_legitimate_interest, LinkAction.ScreenAction.open_leg_int.action),
            ),
            "ads",
        )
    }

}
