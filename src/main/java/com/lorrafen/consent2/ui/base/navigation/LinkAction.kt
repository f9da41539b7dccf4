package com.lorrafen.consent2.ui.base.navigation

import androidx.annotation.StringRes
import com.lorrafen.number.tiles.games.R

/** What a link in a consent text does; a link's href is the [action]'s name. */
sealed interface LinkAction {

    val action: String

    /** Opens a page of the consent server in the in-app browser. */
    enum class UrlAction(private val path: String, @StringRes val titleResId: Int) : LinkAction {
        open_terms_url("/terms", R.string.eb_consent_terms_of_use),
        open_privacy_url("/privacy", R.string.eb_consent_privacy_policy),
        open_agap_policy("/agap-policy", R.string.eb_consent_privacy_policy);

        override val action: String
            get() = name

        /** The page on the consent server that the setting `consent.server.url` names. */
        val url: String
            get() = (System.getProperty("consent.server.url") ?: "https://consent.service.example") + path
    }

    /** Opens another consent page. */
    enum class ScreenAction : LinkAction {
        open_option_screen,
        open_leg_int;

        override val action: String
            get() = name
    }

    companion object {
        /** The action a link's href names, or null for an unknown one. */
        fun parse(action: String?): LinkAction? =
            UrlAction.values().firstOrNull { it.action == action } ?: ScreenAction.values().firstOrNull { it.action == action }
    }
}
