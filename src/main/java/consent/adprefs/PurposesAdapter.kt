/*
 * Feeds the ad-preferences purposes RecyclerView: each entry's integer view type picks one private
 * holder class, which onCreateViewHolder inflates and onBindViewHolder fills from the item at that
 * position. Binding is done by extension functions in the companion object. They copy text from
 * the item data, attach click and switch listeners that report back to the one shared view model,
 * and then pass the item to the ExpandableViewHolder base where the holder has one. The
 * description row is built once, at creation, from a string resource with numbered link
 * placeholders, rendered as HTML. An expanded purpose group hosts a nested list whose adapter is
 * created on its first bind and refilled on later binds.
 */
package consent.adprefs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.consent.adprefs.ExpandableViewHolder
import app.consent.adprefs.ItemSpacingDecoration
import app.consent.adprefs.ListItemAdapter
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.lorrafen.number.tiles.games.R
import consent.databinding.FeatureItemBinding
import consent.databinding.FooterBinding
import consent.databinding.LabelBinding
import consent.databinding.PurposeItemBinding
import consent.databinding.SelectAllBinding
import consent.privacy.PartnersClickHandler
import ui.view.checkViewName
import links.LinkClickMovementMethod as ClickableMovementMethod
import consent.adprefs.AdPrefsViewModel as PurposesViewModel
import consent.adprefs.GroupClickListener as PurposeGroupClickListener
import consent.adprefs.PurposeAdapter as PurposeListAdapter

/**
 * The one view model given here is passed to every holder and listener the adapter creates, so all
 * clicks and toggles on this screen reach the same instance.
 */
internal class PurposesAdapter(private val viewModel: PurposesViewModel) : ListItemAdapter() {

    // View types: 0 description, 1 select all, 2 label, 3 single purpose,
    // 4 purpose group, 5 special purpose, 6 feature, 7 footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // Any view type other than 0 to 7 ends in NoWhenBranchMatchedException, so a new kind of
        // row needs a branch here as well as in onBindViewHolder.
        1 -> SelectAllViewHolder.create(parent)
        2 -> LabelViewHolder.create(parent)
        3 -> SinglePurposeViewHolder.create(parent)
        4 -> PurposeGroupViewHolder.create(parent)
        5 -> SpecialPurposeViewHolder.create(parent)
        6 -> FeatureViewHolder.create(parent)
        // Only the description holder takes the view model at creation, because its text and link
        // handling are fixed there instead of on each bind.
        0 -> DescriptionViewHolder.create(viewModel, parent)
        7 -> FooterViewHolder.create(parent)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Each branch casts the item at position to the class its view type implies, so an item whose
     * type number does not match its class fails with ClassCastException. Type 0 reaches the no-op
     * branch because the description was completed in DescriptionViewHolder.create.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            1 -> {
                // The header's isSelected chooses the toggle label inside selectAll.
                val select = items[position] as AdPrefsHeaderData
                (holder as SelectAllViewHolder).selectAll(
                    viewModel = viewModel,
                    select = select,
                )
            }
            2 -> {
                val data = items[position] as AdPrefsLabelData
                (holder as LabelViewHolder).bind(label = data)
            }
            3 -> {
                val purpose = items[position] as PurposeItemData
                (holder as SinglePurposeViewHolder).bind(viewModel = viewModel, purpose = purpose)
            }
            4 -> {
                val purpose = items[position] as PurposeGroupItemData
                (holder as PurposeGroupViewHolder).bind(viewModel = viewModel, group = purpose)
            }
            5 -> {
                val special = items[position] as SpecialPurposeItemData
                (holder as SpecialPurposeViewHolder).bind(viewModel = viewModel, special = special)
            }
            6 -> {
                val feature = items[position] as FeatureItemData
                (holder as FeatureViewHolder).bind(viewModel = viewModel, feature = feature)
            }
            7 -> (holder as FooterViewHolder).bind(viewModel = viewModel)
            else -> {
                // no-op
            }
        }
    }

    /**
     * The chevron and dropdownContent overrides hand those views of the feature layout to
     * ExpandableViewHolder, which gets the item through the bind(feature) call at the end of
     * FeatureViewHolder.bind.
     */
    private class FeatureViewHolder(
        val binding: FeatureItemBinding,
    ) : ExpandableViewHolder<FeatureItemData, PurposesViewModel>(binding.root) {
        override val chevron: ImageView get() = binding.chevron
        override val dropdownContent: View get() = binding.dropdownContent

        companion object {
            fun create(parent: ViewGroup): FeatureViewHolder {
                val binding = FeatureItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return FeatureViewHolder(binding)
            }
        }
    }

    private class SelectAllViewHolder(
        val binding: SelectAllBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): SelectAllViewHolder {
                val binding = SelectAllBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return SelectAllViewHolder(binding)
            }
        }
    }

    private class LabelViewHolder(
        val binding: LabelBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup): LabelViewHolder {
                val binding = LabelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LabelViewHolder(binding)
            }
        }
    }

    /**
     * This holder, PurposeGroupViewHolder and SpecialPurposeViewHolder all inflate the same
     * purpose item layout. For that reason each of their bind functions sets the switch and nested
     * list visibility itself.
     */
    private class SinglePurposeViewHolder(
        val binding: PurposeItemBinding,
    ) : ExpandableViewHolder<PurposeItemData, PurposesViewModel>(binding.root) {
        override val chevron: ImageView get() = binding.chevron
        override val dropdownContent: View get() = binding.dropdownContent

        companion object {
            fun create(parent: ViewGroup): SinglePurposeViewHolder {
                val binding = PurposeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SinglePurposeViewHolder(binding)
            }
        }
    }

    private class PurposeGroupViewHolder(
        val binding: PurposeItemBinding,
    ) : ExpandableViewHolder<PurposeGroupItemData, PurposesViewModel>(binding.root) {
        override val chevron: ImageView get() = binding.chevron
        override val dropdownContent: View get() = binding.dropdownContent

        companion object {
            fun create(parent: ViewGroup): PurposeGroupViewHolder {
                val binding = PurposeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PurposeGroupViewHolder(binding)
            }
        }
    }

    private class SpecialPurposeViewHolder(
        val binding: PurposeItemBinding,
    ) : ExpandableViewHolder<SpecialPurposeItemData, PurposesViewModel>(binding.root) {
        override val chevron: ImageView get() = binding.chevron
        override val dropdownContent: View get() = binding.dropdownContent

        companion object {
            fun create(parent: ViewGroup): SpecialPurposeViewHolder {
                val binding = PurposeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SpecialPurposeViewHolder(binding)
            }
        }
    }

    /**
     * Holds a bare TextView, not a binding, since the inflated layout's root is cast straight to
     * TextView.
     */
    private class DescriptionViewHolder(
        v: View,
    ) : RecyclerView.ViewHolder(v) {

        companion object {
            fun create(viewModel: PurposesViewModel, parent: ViewGroup): DescriptionViewHolder {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.eb_consent_ad_prefs_purposes_description, parent, false) as TextView
                // Without a movement method, a TextView does not pass taps on to the clickable
                // spans added below.
                v.movementMethod = ClickableMovementMethod.instance
                val resourceProvider = viewModel.resourceProvider
                // A LinkArg's array position decides its placeholder: index 0 replaces "#1", index
                // 1 would replace "#2".
                val linkArgs = arrayOf<LinkArg>(
                    LinkArg.Action(
                        R.string.consent_adprefs_purposes_legitimate_interest,
                        LinkAction.ScreenAction.open_leg_int.action
                    )
                )
                // For example, a description containing "#1" has that token replaced by the
                // formatted legitimate-interest link. Text without a placeholder passes through
                // unchanged.
                var description = resourceProvider.getString(R.string.consent_adprefs_purposes_description)
                // placeholders in the text are numbered from 1: "#1", "#2", ...
                linkArgs.forEachIndexed { index, arg ->
                    description = description.replace("#${index + 1}", arg.format(resourceProvider), false)
                }
                // Line breaks become <br> because HTML parsing treats raw newlines as whitespace.
                // addClickable then routes each action carried by the text to
                // viewModel.handleAction.
                v.text = HtmlCompat.fromHtml(
                    description.replace("\n", "<br>", false),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    null
                )
                    .addClickable { action ->
                        viewModel.handleAction(action)
                    }
                return DescriptionViewHolder(v)
            }
        }
    }

    companion object {
        /**
         * Sets the toggle label and attaches a listener that carries the current header, so a tap
         * acts on the header bound at that moment.
         */
        private fun SelectAllViewHolder.selectAll(
            viewModel: PurposesViewModel,
            select: AdPrefsHeaderData,
        ) {
            binding.run {
                // A null isSelected is treated like false, so the row offers "select all" until
                // the header is definitely selected.
                consentToAllText.setText(
                    if (select.isSelected == true) R.string.consent_adprefs_deselect_all_option else R.string.consent_adprefs_select_all_option
                )
                card.setOnClickListener(
                    ToggleAllClickListener(
                        viewModel = viewModel,
                        header = select,
                    )
                )
            }
        }

        /**
         * Feature rows have two click targets, and the item is passed to the base class only after
         * both listeners are set.
         */
        private fun FeatureViewHolder.bind(viewModel: PurposesViewModel, feature: FeatureItemData) {
            binding.run {
                title.text = feature.featureData.name
                description.text = feature.featureData.description
                descriptionLearnMore.run {
                    // The learn-more view goes through ItemClickListener, which calls
                    // openPurposeDetails with feature.featureData.
                    setOnClickListener(ItemClickListener(
                        viewModel = viewModel,
                        item = feature,
                    ))
                }
            }
            itemView.run {
                // A tap anywhere else on the row goes to a different listener type,
                // AdPrefsItemClickListener, with the same item.
                setOnClickListener(
                    AdPrefsItemClickListener(
                        viewModel = viewModel,
                        item = feature,
                    )
                )
                checkViewName("Feature")
            }

            // Resolves to the ExpandableViewHolder bind, not to this extension, because the
            // argument list differs.
            bind(feature)
        }

        private fun LabelViewHolder.bind(label: AdPrefsLabelData) {
            // The label layout's root is a TextView, and labelResId is used as a string resource
            // id.
            binding.root.setText(label.labelResId)
        }

        private fun SinglePurposeViewHolder.bind(viewModel: PurposesViewModel, purpose: PurposeItemData) {
            binding.run {
                // Surrounding whitespace in the purpose name is trimmed before display. The
                // description is shown as given.
                title.text = purpose.purposeData.name.trim()
                description.text = purpose.purposeData.description
                learnMore.setOnClickListener(
                    PurposeClickListener(
                        viewModel = viewModel,
                        purpose = purpose,
                    )
                )
                // Single purposes never show nested entries but do show their own switch.
                nestedList.visibility = View.GONE
                switchView.visibility = View.VISIBLE
                // The listener is cleared before isChecked is set. Otherwise setting the state on
                // a recycled view would fire the previous item's listener and report a change the
                // user never made.
                switchView.setOnCheckedChangeListener(null)
                switchView.isChecked = purpose.isSelected
                // A fresh listener bound to this purpose is attached only after the state is
                // restored.
                switchView.setOnCheckedChangeListener(PurposeSwitchListener(viewModel, purpose))
            }

            with(binding.root) {
                // Row taps and learn-more taps use separate listener classes for the same purpose.
                setOnClickListener(
                    PurposeItemClickHandler(
                        viewModel = viewModel,
                        purpose = purpose,
                    )
                )
                checkViewName("SinglePurpose")
            }

            bind(purpose)
        }

        private fun PurposeGroupViewHolder.bind(viewModel: PurposesViewModel, group: PurposeGroupItemData) {
            binding.run {
                // Title is trimmed the same way as single purposes. Groups take their text from
                // the group item, not from a purposes data object.
                title.text = group.title.trim()
                description.text = group.description
                switchView.run {
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener(null)
                    // A group whose selection is null shows as unchecked.
                    isChecked = group.isSelected ?: false
                    setOnCheckedChangeListener(GroupSwitchListener(viewModel, group))
                }
                // Only the expanded state is handled here: description and nested list are shown
                // and learn-more is hidden.
                if (group.isExpanded) {
                    description.visibility = View.VISIBLE
                    learnMore.visibility = View.GONE
                    nestedList.run {
                        visibility = View.VISIBLE
                        // A null adapter marks the first bind of this nested RecyclerView. The
                        // layout manager, adapter, decoration and animator setting are applied
                        // once, so decorations do not stack on later binds.
                        if (adapter == null) {
                            val context = getContext()
                            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
                            adapter = PurposeListAdapter(group.purposes, viewModel)
                            // Turning off change animations stops the nested rows from
                            // cross-fading when notifyItemRangeChanged runs on a later bind.
                            addItemDecoration(ItemSpacingDecoration(getContext(), setOf(1, 3, 4, 5, 6)))
                            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
                        } else {
                            (adapter as PurposeListAdapter).run {
                                // On later binds the existing adapter gets the group's current
                                // list, and every position is marked changed. For example, a group
                                // of 4 purposes refreshes positions 0 to 3.
                                items = group.purposes
                                notifyItemRangeChanged(0, group.purposes.size)
                            }
                        }
                    }
                }
                // The row click handler is attached for expanded and collapsed groups alike.
                with(binding.root) {
                    setOnClickListener(
                        PurposeGroupClickListener(
                            viewModel = viewModel,
                            group = group,
                        )
                    )
                    checkViewName("PurposeGroup")
                }
            }

            bind(group)
        }

        private fun SpecialPurposeViewHolder.bind(viewModel: PurposesViewModel, special: SpecialPurposeItemData) {
            binding.run {
                // Special purposes trim their title the same way, and their learn-more and row
                // taps also use separate listener classes.
                title.text = special.title.trim()
                description.text = special.description
                learnMore.setOnClickListener(
                    SpecialPurposeItemClickHandler(
                        viewModel = viewModel,
                        purpose = special,
                    )
                )
                // Special purposes have no toggle or nested entries, so the shared layout's switch
                // and nested list are hidden.
                switchView.visibility = View.GONE
                nestedList.visibility = View.GONE
                root.run {
                    setOnClickListener(
                        SpecialPurposeClickListener(
                            viewModel = viewModel,
                            specialPurpose = special,
                        )
                    )
                    checkViewName("SpecialPurpose")
                }
            }

            // The item reaches ExpandableViewHolder last, after the texts and listeners are in
            // place.
            bind(special)
        }

        /**
         * The footer has only one target: the partners view, whose click handler receives the view
         * model.
         */
        private fun FooterViewHolder.bind(viewModel: PurposesViewModel) {
            binding.run {
                partners.setOnClickListener(
                    PartnersClickHandler(viewModel = viewModel)
                )
            }
        }

        /**
         * Declared inside the companion object so the factory in onCreateViewHolder and the bind
         * extension above can both reach it.
         */
        private class FooterViewHolder(
            val binding: FooterBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            companion object {
                fun create(parent: ViewGroup): FooterViewHolder {
                    return FooterViewHolder(FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                }
            }
        }
    }
}
