/*
 * Shows a flat list of ListItem rows in a RecyclerView and picks each row's layout from the item's
 * viewType. The items list is set from outside and must be assigned before the adapter is first
 * asked for its count. onCreateViewHolder inflates one of three layouts, for view types 0, 1 and
 * 3. onBindViewHolder then matches the holder class and casts the item at that position to the
 * data class for that type, so items and view types must agree.
 */
package nordavia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.consent.adprefs.ListItem
import com.lorrafen.number.tiles.games.R
import databinding.HeaderItemBinding
import databinding.TextItemBinding
import databinding.VendorItemBinding

internal class NordaViaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before RecyclerView queries the adapter, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<ListItem>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The viewType stored in each item is passed straight to onCreateViewHolder, so it must be
        // 0, 1 or 3.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is HeaderViewHolder -> {
                // This cast relies on viewType 0 always coming from NordaViaHeaderData. A
                // mismatched item throws ClassCastException.
                item as NordaViaHeaderData
                holder.binding.text.text = item.text
            }
            is TextViewHolder -> {
                item as NordaViaTextData
                holder.binding.text.text = item.text
            }
            is VendorViewHolder -> {
                item as NordaViaVendorItemData
                holder.binding.apply {
                    title.text = item.name

                    val hasConsent = item.hasConsent

                    // A null consent hides the label entirely, while true and false each show a
                    // different string resource.
                    if (hasConsent != null) {
                        consentState.visibility = View.VISIBLE
                        consentState.setText(
                            if (hasConsent) {
                                2131951837
                            } else {
                                2131951836
                            },
                        )
                    } else {
                        consentState.visibility = View.GONE
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View type 2 has no layout here, so any value other than 0, 1 or 3 throws.
        return when (viewType) {
            0 -> {
                val view =
                    inflater.inflate(R.layout.eb_consent_purpose_learn_more_header_item, parent, false)
                HeaderViewHolder(HeaderItemBinding.bind(view))
            }
            1 -> {
                val view =
                    inflater.inflate(R.layout.eb_consent_purpose_learn_more_text_item, parent, false)
                TextViewHolder(TextItemBinding.bind(view))
            }
            3 -> {
                val view =
                    inflater.inflate(R.layout.eb_consent_purpose_learn_more_partner_item, parent, false)
                VendorViewHolder(VendorItemBinding.bind(view))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
