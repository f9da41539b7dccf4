// Stand-in for Moloco's native ad renderer contract (not served here): what a native template provider implements.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.acm.db.ViewVisibilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

interface NativeAdRenderer2 {
    fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        sendEvent: NativeAdCallbacks.AssetClickListener,
        showAdChoices: NativeAdCallbacks.AdChoicesListener,
        showSecondaryClick: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        assetIdToView: NativeAdCallbacks.SecondaryClickListener,
        onMeasured: NativeAdCallbacks.MeasureListener,
    ): ComposeView?

    fun destroy()
}
