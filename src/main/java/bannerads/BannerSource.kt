package bannerads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.lorrafen.ads.AdProviderType

/** Gives the size a banner of a provider loads with. */
interface BannerSource {
    fun calculateBannerSize(context: Context, provider: AdProviderType): AdSize
}
