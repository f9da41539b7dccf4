// Stand-in for Moloco's small native ad template (not served here): the template model and a plain Compose rendering of it.
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks

class NativeAdTemplate(
    val titleAsset: TextAsset,
    val bodyAsset: TextAsset?,
    val iconAsset: IconAsset,
    val ratingAsset: RatingAsset?,
    val ctaAsset: CtaAsset,
    val onSecondaryClick: NativeAdCallbacks.SecondaryClickListener?,
    val assetClickAction: () -> Unit,
) {
    class TextAsset(val initialText: String, val onClick: (() -> Unit)?)
    class IconAsset(val iconUrl: String, val onClick: (() -> Unit)?)
    class RatingAsset(val rating: Float, val onClick: (() -> Unit)?)
    class CtaAsset(val text: String, val onClick: () -> Unit)
}

/**
 * Draws only title, body and call-to-action text; icon, rating, secondary click and title/body
 * click handlers go unused in this stub.
 */
@Composable
fun RenderNativeAdTemplate(modifier: Modifier, nativeAdTemplate: NativeAdTemplate) {
    Column(modifier.clickable(onClick = nativeAdTemplate.assetClickAction)) {
        Text(nativeAdTemplate.titleAsset.initialText)
        nativeAdTemplate.bodyAsset?.let { Text(it.initialText) }
        Text(nativeAdTemplate.ctaAsset.text, Modifier.clickable(onClick = nativeAdTemplate.ctaAsset.onClick))
    }
}
