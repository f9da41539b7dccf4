/*
 * Holds a vendor item's binding for its title and consent label.
 */
package nordavia

import androidx.recyclerview.widget.RecyclerView
import databinding.VendorItemBinding

internal class VendorViewHolder(val binding: VendorItemBinding) : RecyclerView.ViewHolder(binding.root)
