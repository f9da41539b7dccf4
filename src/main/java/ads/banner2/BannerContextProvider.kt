package ads.banner2

import android.content.Context

/** The context that banner sizes are measured in. */
fun interface BannerContextProvider {
    val context: Context
        get() = current()

    fun current(): Context
}
