/*
 * List item that shows a label taken from a string resource.
 */
package consent.adprefs

import app.consent.adprefs.ListItem
import androidx.annotation.StringRes
import com.google.android.gms.common.internal.Objects

data class AdPrefsLabelData(
    @StringRes val labelResId: Int
) : ListItem(2) {

    /**
     * Computed once at construction, so items with the same label always get the same stable id.
     */
    val cachedHash = Objects.hashCode(2, labelResId)

    override fun stableId(): Int = cachedHash
}
