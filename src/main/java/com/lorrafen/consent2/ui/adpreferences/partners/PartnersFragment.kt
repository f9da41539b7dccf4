/*
 * Shows the partner list screen: a toolbar, a search view in debuggable builds, and a RecyclerView
 * filled from the view model's items. The view model comes lazily from the factory passed to the
 * constructor, and the adapter gets that same view model. onViewCreated postpones the enter
 * transition and starts it on a pre-draw after items arrive, so the transition runs once the list
 * has content.
 */
package com.lorrafen.consent2.ui.adpreferences.partners

import app.consent.adprefs.ItemSpacingDecoration
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseFragment
import com.lorrafen.consent2.databinding.EbConsentPartnersFragmentBinding
import com.lorrafen.number.tiles.games.R
import app.ext.isDebuggable
import app.ext.viewBinding
import app.consent.partners.PartnerListAdapter
import app.consent.partners.PartnersViewModel
import app.consent.partners.PartnersViewModelFactory
import app.consent.partners.SearchQueryListener
import toolbar.ToolbarHelper

class PartnersFragment(private val config: PartnersViewModelFactory) :
    BaseFragment<PartnersViewModel>(R.layout.eb_consent_partners_fragment) {

    private val viewModelLazy = viewModels<PartnersViewModel> { config }

    override fun getViewModel(): PartnersViewModel = viewModelLazy.value
    private val binding by viewBinding(EbConsentPartnersFragmentBinding::bind)

    private lateinit var listAdapter: PartnerListAdapter

    /**
     * Set true once a pre-draw callback has started the postponed transition; reset in
     * onViewCreated so a recreated view starts its transition again.
     */
    private var preDrawScheduled: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postponeEnterTransition()
        preDrawScheduled = false

        with(binding.toolbar) {
            setTitle(R.string.eb_consent_partners)
            setNavigationOnClickListener { processBack() }

            // In debuggable builds only, the debug menu and search view are set up; the menu
            // listener returns false, so item clicks are not consumed here.
            if (context.isDebuggable) {
                inflateMenu(R.menu.eb_consent_debug_partners_menu)
                setOnMenuItemClickListener { false }

                with(binding.searchView) {
                    isVisible = true
                    setOnQueryTextListener(SearchQueryListener(this@PartnersFragment))
                }
            }

            ToolbarHelper.setup(this)
        }

        listAdapter = PartnerListAdapter(viewModel)
        with(binding.recyclerView) {

            // Caps spare views per view type: types 3, 5 and 9 keep up to 15, type 7 keeps 10,
            // types 4 and 8 keep 2, and the rest keep 1.
            setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(1, 1)
                setMaxRecycledViews(2, 1)
                setMaxRecycledViews(3, 15)
                setMaxRecycledViews(4, 2)
                setMaxRecycledViews(5, 15)
                setMaxRecycledViews(6, 1)
                setMaxRecycledViews(7, 10)
                setMaxRecycledViews(8, 2)
                setMaxRecycledViews(9, 15)
            })
            adapter = listAdapter
            layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {}
            addItemDecoration(
                ItemSpacingDecoration(
                    context,
                    setOf(1, 3, 5, 7, 9)
                )
            )
            // Fixed size lets adapter changes skip a full RecyclerView relayout; turning off
            // change animations makes the forced range refresh below redraw rows without
            // crossfades.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        viewModel.items.observe(viewLifecycleOwner) { vendors ->
            val adapter = listAdapter
            // A fresh copy of the list is submitted each time; once the commit callback runs, rows
            // 0 to vendors.size are marked changed so every visible row rebinds, even rows the
            // diff judged equal.
            adapter.differ.submitList(vendors.toList()) {
                adapter.notifyItemRangeChanged(0, vendors.size)
            }

            // Until a pre-draw has fired, each emission registers a callback that starts the
            // postponed transition on the next frame.
            if (!preDrawScheduled) {
                binding.root.doOnPreDraw {
                    startPostponedEnterTransition()
                    preDrawScheduled = true
                }
            }
        }
    }
}
