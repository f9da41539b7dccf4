package app.consent.partners

/**
 * Forwards a link action to the view model.
 */
internal class LinkClickForwarder(
    private val viewModel: PartnersViewModel
) : (String) -> Unit {
    /**
     * How the link is handled is left to the view model.
     */
    override fun invoke(url: String) = viewModel.onLinkClick(url)
}
