/*
 * Adapts the view model's onLinkClick into a (String) -> Unit callback.
 */
package app.consent.partners

internal class ViewModelStringInvoker(private val viewModel: PartnersViewModel) : (String) -> Unit {

    override fun invoke(url: String) {
        viewModel.onLinkClick(url)
    }
}
