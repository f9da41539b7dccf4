package app.consent.partners

import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment

/**
 * Supplies the config held by the given [PartnersFragment].
 */
internal class PartnerHeaderProvider(
    private val fragment: PartnersFragment
) : () -> PartnersConfig {
    /**
     * Reads the fragment's config on each call, not at construction.
     */
    override fun invoke() = fragment.config
}
