/*
 * Shows a consent request screen whose look is driven by the view model's state LiveData, with the
 * concrete view model supplied by subclasses. After the view is created, button, toolbar and link
 * clicks are forwarded to the view model, and each state emission re-renders the text, switches
 * between compact and full layouts, and sets the content's vertical bias. The scroll listener is
 * attached in onStart and removed in onStop; between those calls it keeps the scroll indicators in
 * step with the scroll position.
 */
package consentrequest

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.ext.viewBinding
import app.systembars.setupImmersiveWindow
import base.BaseFragment
import com.lorrafen.number.tiles.games.R
import databinding.ConsentRequestBinding
import links.LinkClickMovementMethod as ClickableMovementMethod
import links.LinkSpannable as LinkClickSpannable

/**
 * Fragment for consent request screen.
 */
internal abstract class ConsentRequestFragment : BaseFragment<ConsentRequestViewModel>() {

    abstract override fun getViewModel(): ConsentRequestViewModel
    private val binding by viewBinding(ConsentRequestBinding::bind)

    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        updateScrollIndicators()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.eb_consent_request_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // The immersive window setup is applied again on every resume, not only when the view is
        // created.
        requireActivity().setupImmersiveWindow(null)
    }

    override fun onStart() {
        super.onStart()
        binding.scroll.setOnScrollChangeListener(scrollChangeListener)
    }

    override fun onStop() {
        binding.scroll.stopNestedScroll()
        // Removing the listener here pairs with attaching it in onStart, so the indicators are not
        // updated while the fragment is stopped.
        binding.scroll.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupImmersiveWindow(null)

        binding.positiveAction.setOnClickListener {
            viewModel.onPositiveAction()
        }
        binding.toolbar.setNavigationOnClickListener {
            // Toolbar navigation, which is shown only in compact state, triggers the same positive
            // action as the button bar.
            viewModel.onPositiveAction()
        }

        binding.message.run {
            // The text is rebuilt from each state emission, so the view does not save and restore
            // it itself.
            isSaveEnabled = false
            movementMethod = ClickableMovementMethod.instance
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            with(binding) {
                title.text = state.titleRes?.let(::getString).orEmpty()
                title.isVisible = state.titleRes != null

                subtitle.text = state.subtitleRes?.let(::getString).orEmpty()
                subtitle.isVisible = state.subtitleRes != null

                positiveAction.text = state.positiveRes?.let(::getString).orEmpty()
                positiveAction.isVisible = !state.isCompact
                toolbar.isVisible = state.isCompact
                buttonBar.isVisible = !state.isCompact

                // The click handler captures this state's screen name, so link clicks are reported
                // with the screen that was showing.
                message.text = LinkClickSpannable(
                    state.description.toSpanned(viewModel.resourceProvider)
                ) { action ->
                    viewModel.onLinkAction(action, state.screenName)
                }

                messageAction.isGone = state.secondaryRes == null
                messageAction.text = state.secondaryRes?.let(::getString).orEmpty()
                messageAction.setOnClickListener {
                    viewModel.onSecondaryAction()
                }

                // Runs once after the next layout, so the indicators reflect the content size of
                // the new state.
                scrollContent.doOnLayout {
                    updateScrollIndicators()
                }

                // the vertical bias of the content depends on the kind of state
                val lp = popupContent.layoutParams as ConstraintLayout.LayoutParams
                // Detailed states center the content. Every other state uses the default bias. The
                // value is resolved from a dimen resource as a float.
                val bias = TypedValue().apply {
                    popupContent.context.resources.getValue(
                        when (state) {
                            is ConsentRequestState.Detailed -> R.dimen.eb_consent_consentRequest_content_verticalBiasCenter
                            else -> R.dimen.eb_consent_consentRequest_content_verticalBiasDefault
                        },
                        this, true
                    )
                }
                lp.verticalBias = bias.float

                // Assigning the params back makes the view lay out again with the new bias.
                popupContent.layoutParams = lp
            }
        }
    }

    private fun updateScrollIndicators() {
        binding.apply {
            // A negative direction checks upward scrolling. At the top of content taller than the
            // viewport, canScrollUp is false and canScrollDown is true, so only the down indicator
            // and the extra bottom space are shown.
            val canScrollUp = scroll.canScrollVertically(SCROLL_UP_DIRECTION)
            val canScrollDown = scroll.canScrollVertically(SCROLL_DOWN_DIRECTION)

            scrollIndicatorUp.isVisible = canScrollUp
            scrollIndicatorDown.isVisible = canScrollDown
            scrollContentBottomExtraSpace.isVisible = canScrollUp || canScrollDown
        }
    }

    companion object {

        private const val SCROLL_UP_DIRECTION = -1
        private const val SCROLL_DOWN_DIRECTION = 1
    }
}
