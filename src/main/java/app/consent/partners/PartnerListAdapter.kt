/*
 * Binds a RecyclerView list of consent partners: a select-all switch, section headers with linked
 * descriptions, expandable rows for Iab, other, analytics and Agap partners, and spacer gaps.
 * onCreateViewHolder turns each view type number into one of nine holder classes, and each holder
 * inflates its own view binding. onBindViewHolder matches the holder's class, casts the entry at
 * that position in the inherited items list to the matching data class and fills the views from
 * it. Every switch, click and link handler sends its events to the one shared PartnersViewModel,
 * which also supplies the resourceProvider used to resolve text. Because holders are recycled,
 * each switch has its listener cleared before its checked state is set and a fresh listener is
 * attached afterwards.
 */
package app.consent.partners

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.consent.adprefs.ListItemAdapter as BaseItemAdapter
import app.consent.adprefs.ExpandableViewHolder as BaseItemViewHolder
import app.consent.partners.ViewModelStringInvoker
import app.consent.partners.ViewModelStringInvoker as AnalyticsDescriptionInvoker
import app.consent.partners.ViewModelStringInvoker as IabDescriptionInvoker
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.number.tiles.games.R
import databinding.AgapPartnerItemBinding
import databinding.AnalyticsPartnerHeaderBinding
import databinding.AnalyticsPartnerItemBinding
import databinding.GapBinding
import databinding.IabPartnerHeaderBinding
import databinding.IabPartnerItemBinding
import databinding.OtherPartnerHeaderBinding
import databinding.OtherPartnerItemBinding
import databinding.SelectAllPartnersBinding
import links.LinkClickMovementMethod
import links.LinkSpannable
import ui.view.checkViewName

/**
 * Adapter over the base list adapter, which provides the items list. The view type of each entry
 * must agree with the data class of that entry, because binding casts by holder class.
 */
internal class PartnerListAdapter(
    val viewModel: PartnersViewModel
) : BaseItemAdapter() {

    /**
     * Any view type outside 1 to 9 throws NoWhenBranchMatchedException, so every entry must report
     * one of these numbers.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        // Each number maps to exactly one holder. For example, type 3 builds an
        // IabPartnerViewHolder, whose bind branch then casts its entry to IabPartnerData.
        1 -> SelectAllPartnersViewHolder(parent)
        2 -> IabPartnerHeaderViewHolder(parent)
        3 -> IabPartnerViewHolder(parent)
        4 -> OtherPartnerHeaderViewHolder(parent)
        5 -> OtherPartnerViewHolder(parent)
        6 -> AnalyticsPartnerHeaderViewHolder(parent)
        7 -> AnalyticsPartnerViewHolder(parent)
        8 -> GapViewHolder(parent)
        9 -> AgapPartnerViewHolder(parent)
        else -> throw NoWhenBranchMatchedException()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the property once into a local, which the listeners and invokers created below
        // receive.
        val viewModel = viewModel
        when (holder) {
            is SelectAllPartnersViewHolder -> {
                // The cast throws ClassCastException if the entry's data class does not match the
                // holder chosen from its view type.
                val item = items[position] as PartnerHeaderData
                holder.binding.title.setText(item.checkboxTitleId)
                holder.binding.mainSwitch.apply {
                    // The old listener is removed first, so that setting isChecked on a recycled
                    // switch does not fire the listener of the item it showed before.
                    setOnCheckedChangeListener(null)
                    // A null isSelected shows the switch unchecked.
                    isChecked = item.isSelected ?: false
                    setOnCheckedChangeListener(SelectAllListener(viewModel, item))
                }
            }
            is IabPartnerHeaderViewHolder -> {
                val item = items[position] as IabPartnerHeaderData

                holder.binding.apply {
                    title.setText(item.titleId)
                    description.apply {
                        movementMethod = LinkClickMovementMethod.instance
                        // The description is resolved through the view model's resourceProvider
                        // and wrapped in a LinkSpannable. LinkClickMovementMethod, set just above,
                        // makes its links respond to taps, and the invoker passes them to the view
                        // model.
                        text = LinkSpannable(
                            item.description.resolve(
                                viewModel.resourceProvider
                            ),
                            IabDescriptionInvoker(viewModel)
                        )
                    }
                    // The learn-more button always sends the privacy URL action, whatever the
                    // header item holds.
                    learnMore.setOnClickListener { viewModel.onLinkClick(LinkAction.UrlAction.open_privacy_url.action) }
                }
            }
            is IabPartnerViewHolder -> {
                val item = items[position] as IabPartnerData
                holder.binding.apply {
                    title.text = item.vendorData.name
                    // A row that is not main-selectable hides its switch entirely. A selectable
                    // but disabled row shows the switch in its current state but leaves it with no
                    // listener, because the listener was cleared just before.
                    if (item.isMainSelectable) {
                        mainSwitch.visibility = View.VISIBLE
                        mainSwitch.apply {
                            val enabled = item.isMainEnabled
                            isEnabled = enabled
                            setOnCheckedChangeListener(null)
                            isChecked = item.isSelected
                            if (enabled) {
                                // The listener is attached only when the switch is enabled, so a
                                // disabled switch keeps the null listener set above.
                                setOnCheckedChangeListener(IabPartnerCheckListener(viewModel, item))
                            }
                        }
                    } else {
                        mainSwitch.visibility = View.GONE
                    }

                    // The detail sections are filled only while the row is expanded, so collapsed
                    // rows skip the purpose inflation and list building below.
                    if (item.isExpanded) {
                        privacyPolicyLink.setOnClickListener(
                            VendorPrivacyPolicyClickListener(viewModel, item.vendorData)
                        )

                        val purposes = item.vendorData.purposes
                        if (!purposes.isEmpty()) {
                            consentPurposes.apply {
                                // Old purpose rows are removed first. Otherwise a recycled holder
                                // would add the new rows after those of the partner it showed
                                // before.
                                removeAllViews()
                                consentPurposesLabel.visibility = View.VISIBLE
                                visibility = View.VISIBLE
                                // Each purpose gets its own inflated row inside consentPurposes,
                                // built with the inflater the holder kept. The row is inflated
                                // without being attached, then added explicitly once filled.
                                purposes.forEach { purpose ->
                                    holder.inflater
                                        .inflate(
                                            R.layout.eb_consent_partners_iab_partner_purpose_item,
                                            this,
                                            false
                                        )
                                        .apply {
                                            // Both child views are looked up by ID. If either is
                                            // missing, a NullPointerException naming that ID's
                                            // resource is thrown.
                                            val textConsent =
                                                ViewBindings.findChildViewById<TextView>(this, R.id.consent_state)
                                                    ?: throw NullPointerException(
                                                        "Missing required view with ID: " +
                                                            resources.getResourceName(R.id.consent_state)
                                                    )
                                            (ViewBindings.findChildViewById<TextView>(this, R.id.title)
                                                ?: throw NullPointerException(
                                                    "Missing required view with ID: " +
                                                        resources.getResourceName(R.id.title)
                                                ))
                                                .apply {
                                                    text = "\u2022 ${purpose.name}"

                                                    // Only an explicit true in purposesConsent picks the
                                                    // first string. An absent purpose ID (null) and
                                                    // false both pick the second one.
                                                    textConsent.setText(
                                                        if (item.purposesConsent[purpose.id] == true
                                                        ) {
                                                            2131951837
                                                        } else {
                                                            2131951836
                                                        }
                                                    )
                                                }
                                        }
                                        .let {
                                            addView(it)
                                        }
                                }
                            }
                        } else {
                            consentPurposesLabel.visibility = View.GONE
                            consentPurposes.visibility = View.GONE
                        }

                        // Special purposes and features share the bullet-list helper, which hides
                        // the label and text together when the list is empty.
                        IabPartnerViewHolder.bindBulletList(
                            data = item.vendorData.specialPurposes,
                            label = specialPurposesLabel,
                            view = specialPurposes
                        )

                        IabPartnerViewHolder.bindBulletList(
                            data = item.vendorData.features,
                            label = featuresLabel,
                            view = features
                        )

                        val legIntList = item.vendorData.flexiblePurposes
                        val legPurposes = item.vendorData.legIntPurposes
                        // The legInt switch and its policy link are hidden only when both
                        // flexiblePurposes and legIntPurposes are empty. One non-empty list is
                        // enough to show them.
                        if (legIntList.isEmpty() && legPurposes.isEmpty()) {
                            legIntSwitchLayout.visibility = View.GONE
                            legIntPolicyLink.visibility = View.GONE
                        } else {
                            legIntSwitchLayout.visibility = View.VISIBLE
                            legIntPolicyLink.visibility = View.VISIBLE
                            legIntSwitch.apply {
                                setOnCheckedChangeListener(null)
                                isChecked = item.isLegIntSelected
                                // The switch's checked state comes from isLegIntSelected, and
                                // toggles go to IabVendorToggleListener.
                                setOnCheckedChangeListener(IabVendorToggleListener(viewModel, item))
                            }
                            legIntPolicyLink.setOnClickListener(
                                VendorPurposesClickListener(viewModel, item.vendorData)
                            )
                        }

                        // flexiblePurposes is shown when it has entries, and legIntPurposes only
                        // as a fallback. For example, with no flexible purposes and legIntPurposes
                        // [A, B], the list reads "• A" and "• B".
                        IabPartnerViewHolder.bindBulletList(
                            data = if (legIntList.isEmpty()) legPurposes else legIntList,
                            label = legIntPurposesLabel,
                            view = legIntPurposes
                        )

                        val dataCategories = item.vendorData.dataCategories
                        if (dataCategories.isNotEmpty()) {
                            dataCategoriesLabel.visibility = View.VISIBLE
                            dataCategoriesPurposes.visibility = View.VISIBLE
                            // Each category becomes one bullet line joined by newlines, built the
                            // same way as the helper's bullet lists.
                            dataCategoriesPurposes.text = dataCategories
                                .joinToString("\n") { "\u2022 ${it.name}" }
                        } else {
                            dataCategoriesLabel.visibility = View.GONE
                            dataCategoriesPurposes.visibility = View.GONE
                        }

                        val storageDuration = item.vendorData.cookieMaxAgeSeconds
                        // Storage info is shown only for a positive duration. Null, 0 or a
                        // negative value hides the label, the message and the duration together.
                        if (storageDuration != null && storageDuration > 0L) {
                            storageInfoLabel.visibility = View.VISIBLE
                            storageInfoMessage.visibility = View.VISIBLE
                            storageInfoDuration.visibility = View.VISIBLE
                            // The raw seconds value is passed as a string argument to a formatted
                            // resource string. For example, 86400 is inserted as "86400".
                            storageInfoDuration.text = viewModel.resourceProvider.getString(
                                2131951835,
                                storageDuration.toString()
                            )
                        } else {
                            storageInfoLabel.visibility = View.GONE
                            storageInfoMessage.visibility = View.GONE
                            storageInfoDuration.visibility = View.GONE
                        }
                    }

                    // The whole row gets a click listener on every bind, whether or not it is
                    // expanded.
                    holder.itemView.apply {
                        setOnClickListener(IabPartnerClickListener(viewModel, item))
                        checkViewName("IabPartner")
                    }

                    // The base holder's bind runs last, after all views for this item are set.
                    holder.bind(item)
                }
            }
            is OtherPartnerHeaderViewHolder -> {
                val item = items[position] as OtherPartnerHeaderData
                holder.binding.apply {
                    title.setText(item.titleId)
                    description.apply {
                        movementMethod = LinkClickMovementMethod.instance
                        text = LinkSpannable(
                            item.description.resolve(
                                viewModel.resourceProvider
                            ),
                            ViewModelStringInvoker(viewModel)
                        )
                    }
                }

                // The header view is passed to checkViewName with the item's tag rather than a
                // fixed name.
                holder.itemView.checkViewName(item.tag)
            }
            is OtherPartnerViewHolder -> {
                val item = items[position] as OtherPartnerData
                holder.binding.apply {
                    // Title and description come from string resource IDs, resolved through the
                    // view's context.
                    title.text =
                        title.context.getString(item.adsPartnerData.titleResId)
                    description.text = title.context.getString(item.adsPartnerData.descriptionResId)

                    mainSwitch.apply {
                        // Unlike the Iab and analytics rows, this switch stays visible and keeps
                        // its listener even when it is disabled.
                        isEnabled = item.isMainSelectable
                        setOnCheckedChangeListener(null)
                        isChecked = item.isSelected
                        setOnCheckedChangeListener(OtherPartnerCheckListener(viewModel, item))
                    }

                    // The privacy-policy listener is set only while expanded. A collapsed row
                    // keeps whatever listener its view already had.
                    if (item.isExpanded) {
                        privacyPolicyLink.setOnClickListener(
                            OtherPrivacyPolicyClickListener(viewModel, item)
                        )
                    }

                    holder.itemView.apply {
                        setOnClickListener(OtherPartnerClickListener(viewModel, item))
                    }

                    holder.bind(item)
                }
            }
            is AnalyticsPartnerHeaderViewHolder -> {
                val item = items[position] as AnalyticsPartnerHeaderData
                holder.binding.apply {
                    title.setText(item.titleId)
                    description.apply {
                        movementMethod = LinkClickMovementMethod.instance
                        text = LinkSpannable(
                            item.description.resolve(
                                viewModel.resourceProvider
                            ),
                            LinkClickForwarder(viewModel)
                        )
                    }
                    // The restart alert shows only while pendingRestart is true.
                    pendingRestartAlert.visibility = if (item.pendingRestart) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            is AnalyticsPartnerViewHolder -> {
                val item = items[position] as AnalyticsPartnerData
                holder.binding.apply {
                    title.text = title.context.getString(item.analyticsData.titleResId)
                    val mainAnalyticsSwitch = mainAnalyticsSwitch
                    // The analytics switch follows the same rules as the Iab switch: hidden when
                    // not main-selectable, and given a listener only when enabled.
                    if (item.isMainSelectable) {
                        mainAnalyticsSwitch.visibility = View.VISIBLE
                        mainAnalyticsSwitch.apply {
                            val enabled = item.isMainEnabled
                            isEnabled = enabled
                            setOnCheckedChangeListener(null)
                            isChecked = item.isSelected
                            if (enabled) {
                                setOnCheckedChangeListener(ItemToggleListener(viewModel, item))
                            }
                        }
                    } else {
                        mainAnalyticsSwitch.visibility = View.GONE
                    }
                    if (item.isExpanded) {
                        // The linked description is resolved only for expanded rows.
                        description.apply {
                            movementMethod = LinkClickMovementMethod.instance
                            text = LinkSpannable(
                                item.analyticsData.description
                                    .resolve(viewModel.resourceProvider),
                                AnalyticsDescriptionInvoker(
                                    viewModel
                                )
                            )
                        }
                        // The legInt switch appears only when the analytics data lists legInt
                        // purposes. Its state comes from isLegIntSelected.
                        if (item.analyticsData.legIntPurposes.isNotEmpty()) {
                            legIntSwitchLayout.visibility = View.VISIBLE
                            legIntSwitch.apply {
                                setOnCheckedChangeListener(null)
                                isChecked = item.isLegIntSelected
                                setOnCheckedChangeListener(
                                    SwitchCheckListener(
                                        viewModel,
                                        item
                                    )
                                )
                            }
                        } else {
                            legIntSwitchLayout.visibility = View.GONE
                        }
                        // A null privacyPolicyUrl hides the link. A non-null URL shows it and
                        // attaches a listener for this analytics data. The run branch executes
                        // only for null, because the let block itself yields Unit, which is not
                        // null.
                        item.analyticsData.privacyPolicyUrl
                            ?.let {
                                privacyPolicyLink.visibility = View.VISIBLE
                                privacyPolicyLink.setOnClickListener(
                                    PrivacyPolicyClickListener(viewModel, item.analyticsData)
                                )
                            }
                            ?: run { privacyPolicyLink.visibility = View.GONE }
                    }

                    // Taps on the row root go to ExpandClickListener.
                    root.setOnClickListener(ExpandClickListener(viewModel, item))
                    holder.bind(item)
                }
            }
            is GapViewHolder -> {
                val item = items[position] as GapData
                holder.binding.apply {
                    val context = root.context
                    // item.height is a dimension resource ID, turned into pixels for the current
                    // screen density before it is set as the spacer's height.
                    gap.updateLayoutParams {
                        height = context.resources.getDimensionPixelSize(item.height)
                    }
                }
            }
            is AgapPartnerViewHolder -> {
                val item = items[position] as AgapPartnerData
                holder.binding.apply {
                    title.text = item.agapPartner.name
                    mainSwitch.apply {
                        isEnabled = item.isMainSelectable
                        setOnCheckedChangeListener(null)
                        isChecked = item.isSelected
                        // The switch is always given ItemCheckedListener, even when it is
                        // disabled, with 0 passed as its third argument.
                        setOnCheckedChangeListener(ItemCheckedListener(viewModel, item, 0))
                    }
                    if (item.isExpanded) {
                        // The info listener is attached only while the row is expanded.
                        privacyPolicyLink.setOnClickListener(ItemInfoClickListener(viewModel, item))
                    }
                    holder.itemView.apply {
                        setOnClickListener(ItemActionClickListener(viewModel, item, 0))
                        checkViewName("AgapPartner")
                    }

                    holder.bind(item)
                }
            }
        }
    }

    /**
     * Expandable analytics row. It gives the base holder its chevron and dropdown content from the
     * binding.
     */
    class AnalyticsPartnerViewHolder private constructor(
        val binding: AnalyticsPartnerItemBinding
    ) : BaseItemViewHolder<AnalyticsPartnerData, PartnersViewModel>(binding.root) {

        /**
         * Inflates with the parent's context and attachToRoot false, because the RecyclerView
         * attaches item views itself.
         */
        constructor(parent: ViewGroup) : this(
            AnalyticsPartnerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override val chevron: ImageView
            get() = binding.chevron

        override val dropdownContent: View
            get() = binding.dropdownContent
    }

    /**
     * Header holder for the analytics section. It has no expandable state.
     */
    class AnalyticsPartnerHeaderViewHolder private constructor(
        val binding: AnalyticsPartnerHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            AnalyticsPartnerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Expandable row for other partners, with the chevron and dropdown content supplied from its
     * binding.
     */
    class OtherPartnerViewHolder private constructor(
        val binding: OtherPartnerItemBinding
    ) : BaseItemViewHolder<OtherPartnerData, PartnersViewModel>(binding.root) {

        constructor(parent: ViewGroup) : this(
            OtherPartnerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override val chevron: ImageView
            get() = binding.chevron

        override val dropdownContent: View
            get() = binding.dropdownContent
    }

    /**
     * Header holder for the other-partners section.
     */
    class OtherPartnerHeaderViewHolder private constructor(
        val binding: OtherPartnerHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            OtherPartnerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Expandable Iab row. It also keeps the LayoutInflater so that purpose rows can be inflated
     * during binding.
     */
    class IabPartnerViewHolder private constructor(
        val inflater: LayoutInflater,
        val binding: IabPartnerItemBinding
    ) : BaseItemViewHolder<IabPartnerData, PartnersViewModel>(binding.root) {

        /**
         * Creates one inflater from the parent's context and uses it for both the row binding and
         * the stored inflater field.
         */
        constructor(parent: ViewGroup) : this(LayoutInflater.from(parent.context), parent)

        // The inflater is kept to inflate the purpose rows while binding
        private constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
            inflater,
            IabPartnerItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )

        /**
         * Chevron and dropdown content are handed to the base expandable holder.
         */
        override val chevron: ImageView
            get() = binding.chevron

        override val dropdownContent: View
            get() = binding.dropdownContent

        /**
         * The helper is static, so the adapter calls it through the holder class without needing a
         * holder instance.
         */
        companion object {
            /**
             * Fills a bullet list or hides it. A non-empty list shows both the label and the text.
             * For example, names "Ads" and "Measure" give "• Ads\n• Measure". An empty list sets
             * both views to GONE.
             */
            @SuppressLint("SetTextI18n")
            @JvmStatic
            fun bindBulletList(
                data: List<PurposeData>,
                label: View,
                view: TextView
            ) {
                if (data.isNotEmpty()) {
                    label.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    view.text = data.joinToString("\n") { "\u2022 ${it.name}" }
                } else {
                    label.visibility = View.GONE
                    view.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Header holder for the Iab section.
     */
    class IabPartnerHeaderViewHolder private constructor(
        val binding: IabPartnerHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            IabPartnerHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Expandable Agap partner row, with the chevron and dropdown content taken from its binding.
     */
    class AgapPartnerViewHolder private constructor(
        val binding: AgapPartnerItemBinding
    ) : BaseItemViewHolder<AgapPartnerData, PartnersViewModel>(binding.root) {

        constructor(parent: ViewGroup) : this(
            AgapPartnerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        override val chevron: ImageView
            get() = binding.chevron

        override val dropdownContent: View
            get() = binding.dropdownContent
    }

    /**
     * Spacer holder whose height is set from GapData at bind time.
     */
    class GapViewHolder private constructor(
        val binding: GapBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            GapBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holder for the select-all switch and its title.
     */
    class SelectAllPartnersViewHolder private constructor(
        val binding: SelectAllPartnersBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            SelectAllPartnersBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
