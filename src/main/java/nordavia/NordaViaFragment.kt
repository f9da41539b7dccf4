/*
 * Shows a list of rows in a RecyclerView below a toolbar whose navigation button goes back. The
 * view model comes from the factory that the constructor lambda builds for this fragment, and the
 * binding is created from the fragment's view by the bind function. When the view is created, the
 * adapter starts with an empty list and is given the whole new list each time the view model's
 * items change.
 */
package nordavia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.consent.adprefs.ItemSpacingDecoration
import app.ext.ViewBindingProperty
import app.systembars.setupImmersiveWindow
import base.BaseFragment
import base.BaseViewModel
import com.lorrafen.number.tiles.games.R
import toolbar.ToolbarHelper

internal class NordaViaFragment(
    private val viewModelFactoryProvider: (NordaViaFragment) -> ViewModelProvider.Factory,
) : BaseFragment<BaseViewModel<*>>(R.layout.eb_consent_purpose_learn_more_fragment) {

    companion object

    private val viewModel by viewModels<NordaViaViewModel> { viewModelFactoryProvider(this) }
    private val binding by ViewBindingProperty(this, ::bind, null)

    override fun getViewModel(): BaseViewModel<*> {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupImmersiveWindow(null)

        // Setup toolbar
        binding.toolbar.apply {
            setNavigationOnClickListener {
                onBackPressed()
            }
            ToolbarHelper.setup(this)
        }

        val adapter = NordaViaAdapter()
        // Set before the adapter is attached, because items is lateinit and getItemCount reads it.
        adapter.items = emptyList()

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // The set holds 3, the view type used by vendor rows.
            addItemDecoration(ItemSpacingDecoration(context, setOf(3)))
        }

        viewModel.items.observe(viewLifecycleOwner) {
            adapter.items = it
            // Every update rebinds the whole list, since no diff between the old and new items is
            // computed.
            adapter.notifyDataSetChanged()
        }
    }
}
