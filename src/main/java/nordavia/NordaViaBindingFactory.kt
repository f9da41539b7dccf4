/*
 * Builds a FragmentBinding from an inflated fragment view by looking up its RecyclerView and
 * toolbar children by id. If either child is absent, it fails with a NullPointerException that
 * names the missing id.
 */
package nordavia

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorrafen.number.tiles.games.R
import com.google.android.material.appbar.MaterialToolbar
import databinding.FragmentBinding

internal fun bind(view: View): FragmentBinding {
    val id__recyclerView = R.id.recyclerView
    val _id__recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id__recyclerView)
        ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id__recyclerView)}",
        )
    val id__toolbar = R.id.toolbar
    val _id__toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id__toolbar)
        ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(id__toolbar)}",
        )

    // The root view itself must be a ConstraintLayout, otherwise this cast throws
    // ClassCastException.
    return FragmentBinding(
        view as ConstraintLayout,
        _id__recyclerView,
        _id__toolbar,
    )
}
