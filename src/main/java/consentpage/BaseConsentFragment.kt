/*
 * Shows the terms options page: a message with links, and close and open buttons. Subclasses
 * supply both the PageContract and the view model. In onViewCreated the message's link clicks go
 * to the view model's onLinkClicked, and the buttons call the contract.
 */
package consentpage

import android.os.Bundle
import android.view.View
import app.consent.description.PartnerDescription
import app.ext.viewBinding
import base.BaseFragment
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.lorrafen.number.tiles.games.R
import consent.adprefs.LinkArg
import consentpage.databinding.TermsOptionsBinding
import links.LinkClickMovementMethod
import links.LinkSpannable
import pagecontract.PageContract

/** The terms options page: the policies to read, and the way on to the ad preferences. */
abstract class BaseConsentFragment : BaseFragment<BaseConsentViewModel>(R.layout.eb_consent_terms_options_fragment) {

    abstract fun pageContract(): PageContract

    abstract fun pageViewModel(): BaseConsentViewModel

    /**
     * The base class gets the same view model that onViewCreated uses.
     */
    override fun getViewModel(): BaseConsentViewModel = pageViewModel()

    private val binding by viewBinding(TermsOptionsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = pageViewModel()
        // Without this movement method, taps on the link spans in the message would not reach
        // their handler.
        binding.message.movementMethod = LinkClickMovementMethod.instance
        // The format string's two links are resolved through the view model's resource provider; a
        // tap passes the link's action string to onLinkClicked.
        binding.message.text = LinkSpannable(
            PartnerDescription(
                R.string.eb_consent_options_message,
                LinkArg.Action(R.string.eb_consent_terms_of_use, LinkAction.UrlAction.open_terms_url.action),
                LinkArg.Action(R.string.eb_consent_privacy_policy, LinkAction.UrlAction.open_privacy_url.action),
            ).resolve(viewModel.resourceProvider),
            viewModel::onLinkClicked
        )
        // pageContract() is called on each click rather than captured when the view is created.
        binding.closeAction.setOnClickListener { pageContract().onCloseClicked() }
        binding.openAction.setOnClickListener { pageContract().onOpenClicked() }
    }
}
