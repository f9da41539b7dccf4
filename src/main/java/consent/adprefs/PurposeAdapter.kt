/*
 * Binds PurposeItemData rows to a title, a description, a main switch and an optional legInt
 * switch, and wires each control to a listener that reports back to the shared view model. Every
 * row has view type 3, and the IDs come from the purpose IDs.
 */
package consent.adprefs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.PurposeItemBinding

internal class PurposeAdapter(
    var items: List<PurposeItemData>,
    private val viewModel: AdPrefsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable IDs mean each purposeData.id in items must be unique.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 3 matches the ListItem type of PurposeItemData; with only one type, onCreateViewHolder
        // ignores viewType.
        return 3
    }

    override fun getItemId(position: Int): Long {
        // The ID is taken straight from purposeData.id rather than from getStableId, so purpose 7
        // gets ID 7.
        return (items[position] as PurposeItemData).purposeData.id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PurposeViewHolder(
            PurposeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PurposeViewHolder
        val purpose = items[position] as PurposeItemData
        val viewModel = viewModel

        holder.binding.apply {
            title.text = purpose.purposeData.name
            description.text = purpose.purposeData.description
            mainSwitch.apply {
                // The listener is removed before isChecked is set, so restoring the state on a
                // recycled row does not fire a toggle into the view model.
                setOnCheckedChangeListener(null)
                isChecked = purpose.isSelected
                setOnCheckedChangeListener(PurposeSwitchListener(viewModel, purpose))
            }

            if (purpose.legIntAvailable) {
                legIntSwitchLabel.visibility = View.VISIBLE
                legIntSwitch.visibility = View.VISIBLE
                legIntSwitch.apply {
                    // The same detach-then-set order keeps a rebind from firing
                    // LegIntSwitchListener.
                    setOnCheckedChangeListener(null)
                    isChecked = purpose.legIntSelected
                    setOnCheckedChangeListener(LegIntSwitchListener(viewModel, purpose))
                }
            } else {
                // GONE, not INVISIBLE, so the row takes no space for the legInt controls when a
                // purpose has none.
                legIntSwitchLabel.visibility = View.GONE
                legIntSwitch.visibility = View.GONE
            }

            descriptionLearnMore.setOnClickListener(PurposeClickListener(viewModel, purpose))
        }

        // Tapping the whole row and tapping the learn-more link open the same purpose details.
        holder.itemView.setOnClickListener(PurposeClickListener(viewModel, purpose))

        viewHolder.bind(purpose)
    }

}
