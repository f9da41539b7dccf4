/*
 * Renders a small native ad as a Compose view by turning the ad's assets into a NativeAdTemplate.
 * Every per-asset click callback reports through the same sendEvent listener, and so does the
 * AssetClickInvoker given to the template. A view is built only when the three required assets
 * exist; the optional ones are passed on as they are, possibly null.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.acm.db.ViewVisibilityTracker
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.internal.publisher.nativead.ui.templates.RenderNativeAdTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdRenderer2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

internal class NativeSmallAdViewProvider: NativeAdRenderer2 {
    override fun createNativeAdView(
        context: Context,
        customUserEventBuilderService: CustomUserEventBuilderService,
        assets: NativeAdAssets,
        sendEvent: NativeAdCallbacks.AssetClickListener,
        showAdChoices: NativeAdCallbacks.AdChoicesListener,
        showSecondaryClick: Boolean,
        viewVisibilityTracker: ViewVisibilityTracker,
        assetIdToView: NativeAdCallbacks.SecondaryClickListener,
        onMeasured: NativeAdCallbacks.MeasureListener
    ): ComposeView? {
        
        // These three are required: if any one is missing, the call ends with null before any view
        // is made.
        val titleAsset = assets.createSponsoredAsset(sendEvent) ?: return null
        val iconAsset = assets.createIconAsset(sendEvent) ?: return null
        val ctaAsset = assets.createPrimaryTextAsset(sendEvent) ?: return null

        // Body and rating are optional and go into the template as null when absent.
        val bodyAsset = assets.createCtaAsset(sendEvent)
        val ratingAsset = assets.createRatingAsset(sendEvent)

        // The secondary click listener reaches the template only when showSecondaryClick is true.
        val onSecondaryClick = if (showSecondaryClick) assetIdToView else null
        // Template-wide clicks report to sendEvent with a null asset id.
        val assetClickAction = AssetClickInvoker(sendEvent)

        return createComposeView(context) { modifier: Modifier ->
            RenderNativeAdTemplate(
                modifier = modifier,
                nativeAdTemplate = NativeAdTemplate(
                    titleAsset = titleAsset,
                    bodyAsset = bodyAsset,
                    iconAsset = iconAsset,
                    ratingAsset = ratingAsset,
                    ctaAsset = ctaAsset,
                    onSecondaryClick = onSecondaryClick,
                    assetClickAction = assetClickAction,
                ),
            )
        }
    }

    override fun destroy() {
        // Do nothing now!
    }
}
