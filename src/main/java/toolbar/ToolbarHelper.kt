package toolbar

import androidx.appcompat.widget.Toolbar
import com.lorrafen.number.tiles.games.R

/** The consent pages' toolbar: a back arrow unless the layout gives another icon. */
object ToolbarHelper {
    fun setup(toolbar: Toolbar) {
        if (toolbar.navigationIcon == null) toolbar.setNavigationIcon(R.drawable.eb_consent_back)
    }
}
