package ads.banner2

import android.content.Context

/** The context that banner sizes are computed in (the activity on screen when there is one). */
interface BannerContextProvider {
    val context: Context
}
