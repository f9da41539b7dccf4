/*
 * Holds a header item's binding so the adapter can fill its text.
 */
package nordavia

import androidx.recyclerview.widget.RecyclerView
import databinding.HeaderItemBinding

internal class HeaderViewHolder(val binding: HeaderItemBinding) : RecyclerView.ViewHolder(binding.root)
