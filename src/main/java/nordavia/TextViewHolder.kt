/*
 * Holds a text item's binding so the adapter can fill its text.
 */
package nordavia

import androidx.recyclerview.widget.RecyclerView
import databinding.TextItemBinding

internal class TextViewHolder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)
