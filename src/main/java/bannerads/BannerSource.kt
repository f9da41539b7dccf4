package bannerads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.lorrafen.ads.AdProviderType

/** Gives the Google banner size for the provider that renders the banner. */
internal interface BannerSource {
    fun calculateBannerSize(context: Context, provider: AdProviderType): AdSize
}
