package app.consent.adprefs

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space above every row whose view type is in [viewTypes], except the first row. */
class ItemSpacingDecoration(context: Context, private val viewTypes: Set<Int>) : RecyclerView.ItemDecoration() {

    private val space = (12 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && parent.adapter?.getItemViewType(position) in viewTypes) {
            outRect.top = space
        }
    }
}
