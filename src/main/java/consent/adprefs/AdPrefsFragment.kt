/*
 * Shows the ad-consent purposes screen, backed by an AdPrefsViewModel obtained through the
 * constructor's factory producer. onViewCreated sets up the toolbar and the RecyclerView, then
 * subscribes to the view model's LiveData. dialogState opens alert dialogs whose buttons are the
 * listener classes in this package, itemsLiveData refreshes the adapter, enabled gates the two
 * exit buttons and loading toggles the progress bar. The adapter and every observer depend on the
 * view model, so getViewModel must stay usable from the first line of onViewCreated.
 */
package consent.adprefs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lorrafen.number.tiles.games.R
import base.BaseFragment
import androidx.lifecycle.ViewModelProvider
import app.consent.adprefs.ConsentDialogState
import app.consent.adprefs.ItemSpacingDecoration
import app.databinding.EbConsentAdPrefsFragmentBinding
import app.dialog.ConsentAlertDialogBuilder
import app.ext.ViewBindingProperty
import app.systembars.setupImmersiveWindow
import toolbar.ToolbarHelper

/**
 * Suppressed because each list submission ends with a full notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
internal class AdPrefsFragment(
    val viewModelFactoryProducer: (AdPrefsFragment) -> ViewModelProvider.Factory,
) : BaseFragment<AdPrefsViewModel>(R.layout.eb_consent_ad_prefs_fragment) {

    /**
     * Fragment-scoped and created on the first getViewModel call; the producer lambda is handed
     * this fragment to build the factory.
     */
    private val viewModelLazy = viewModels<AdPrefsViewModel> {
        viewModelFactoryProducer(this)
    }

    val binding: EbConsentAdPrefsFragmentBinding by ViewBindingProperty(this, ConsentPrefsBinder, null)

    override fun getViewModel(): AdPrefsViewModel = viewModelLazy.value

    /**
     * Assigned in onViewCreated before the items observer that uses it is registered; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listAdapter: PurposesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupImmersiveWindow(null)
        with(binding.toolbar) {
            setTitle(2131951863)
            setNavigationOnClickListener { processBack() }
            ToolbarHelper.setup(this)
        }
        listAdapter = PurposesAdapter(getViewModel())
        // The cast below holds only while the RecyclerView keeps a SimpleItemAnimator such as the
        // default one; turning off change animations lets updated rows rebind without a
        // cross-fade.
        with(binding.list) {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(ItemSpacingDecoration(context, setOf(1, 3, 4, 5, 6)))
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Observers use viewLifecycleOwner so they detach when the view is destroyed; every
        // emission of a matching state opens a new dialog, and other states are ignored.
        getViewModel().dialogState.observe(viewLifecycleOwner) {
            when (it) {
                // Positive saves through SaveClickListener; negative goes through
                // ExitClickListener.
                ConsentDialogState.ConfirmExit -> {
                    ConsentAlertDialogBuilder(requireContext())
                        .setTitle(2131951861)
                        .setMessage(2131951860)
                        .setPositiveButton(2131951812, SaveClickListener(this))
                        .setNegativeButton(2131951810, ExitClickListener(this))
                        .show()
                }
                // Not cancelable, so its single exit button is the only way out.
                ConsentDialogState.Warning -> {
                    ConsentAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(2131951821)
                        .setMessage(2131951859)
                        .setPositiveButton(2131951811, ExitClickListener(this))
                        .show()
                }
                // Not cancelable; its button calls save through ProceedClickListener.
                ConsentDialogState.Error -> {
                    ConsentAlertDialogBuilder(requireContext())
                        .setCancelable(false)
                        .setTitle(2131951857)
                        .setMessage(2131951856)
                        .setPositiveButton(2131951811, ProceedClickListener(this))
                        .show()
                }
                else -> {}
            }
        }
        getViewModel().itemsLiveData.observe(viewLifecycleOwner) {
            // toList gives the differ a new list instance, because AsyncListDiffer skips a
            // submission that is the very list it already holds; the commit callback then rebinds
            // every row, including rows the diff judged unchanged.
            listAdapter.differ.submitList(it.toList()) {
                listAdapter.notifyDataSetChanged()
            }
        }

        // Both exit buttons are always enabled or disabled together.
        getViewModel().enabled.observe(viewLifecycleOwner) {
            binding.buttonsPanel.acceptAllAndExit.isEnabled = it
            binding.buttonsPanel.saveAndExit.isEnabled = it
        }

        getViewModel().loading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        binding.buttonsPanel.acceptAllAndExit.setOnClickListener(AcceptAllButtonListener(this))
        binding.buttonsPanel.saveAndExit.setOnClickListener {
            getViewModel().save()
        }
    }

    companion object

}
