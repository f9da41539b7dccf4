package app.consent.adprefs

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A row that shows [dropdownContent] while its item is expanded, the [chevron] turned up. */
abstract class ExpandableViewHolder<T : Expandable, VM>(view: View) : RecyclerView.ViewHolder(view) {

    abstract val chevron: ImageView
    abstract val dropdownContent: View

    fun bind(item: T) {
        dropdownContent.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        chevron.rotation = if (item.isExpanded) 180f else 0f
    }
}
