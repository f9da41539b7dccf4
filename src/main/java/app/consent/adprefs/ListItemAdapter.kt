/*
 * Keeps the adapter's rows in an AsyncListDiffer. A new list sent to `differ` is compared against
 * the current one by view type and stable id, and the row changes go to this adapter. Count, view
 * type and item id all read the differ's current list.
 */
package app.consent.adprefs

import android.annotation.SuppressLint
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list of [ListItem]s, diffed by stable id. */
abstract class ListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ListItem>() {
        // Rows of different view types never match, even when their stable ids are equal.
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
            oldItem.viewType == newItem.viewType && oldItem.getStableId() == newItem.getStableId()

        // Contents are compared with ==, so a subclass without its own equals counts as changed
        // unless it is the same instance.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
    })

    val items: List<ListItem>
        get() = differ.currentList

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemId(position: Int): Long = items[position].getStableId().toLong()
}
