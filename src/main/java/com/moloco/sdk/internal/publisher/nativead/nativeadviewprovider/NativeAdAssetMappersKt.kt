/*
 * Builds the template's click-aware assets from NativeAdAssets: each builder reads one entry by
 * its fixed key from the text, image or link map, returns null when that entry is absent, and
 * otherwise pairs the entry's value with a click handler. Most builders get that handler from
 * createClickAction, which wraps the asset's id into an AssetClickAction only when the asset
 * carries a click URL.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeAdTemplate
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdAssets
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

internal fun createClickAction(
    asset: NativeAsset,
    onAssetIdClick: (Int?) -> Unit,
): AssetClickAction? {
    // Without a click URL the asset gets no click action of its own, so the caller receives null.
    if (asset.clickUrl != null) {
        return AssetClickAction(
            actionKind = 0,
            primaryAction = onAssetIdClick,
            secondaryAction = asset,
        )
    }

    return null
}

fun NativeAdAssets.createPrimaryTextAsset(onAssetIdClick: (Int?) -> Unit): NativeAdTemplate.CtaAsset? {
    val primaryText = textAssets[8] ?: return null

    return NativeAdTemplate.CtaAsset(
        text = primaryText.value,
        onClick = { onAssetIdClick(primaryText.id) },
    )
}

fun NativeAdAssets.createIconAsset(onAssetIdClick: (Int?) -> Unit): NativeAdTemplate.IconAsset? {
    val icon = imageAssets[0] ?: return null

    val clickAction = createClickAction(icon, onAssetIdClick)

    return NativeAdTemplate.IconAsset(
        iconUrl = icon.value,
        onClick = clickAction,
    )
}

fun NativeAdAssets.createRatingAsset(onAssetIdClick: (Int?) -> Unit): NativeAdTemplate.RatingAsset? {
    val rating = textAssets[7] ?: return null

    // A value that does not parse as a float, such as "n/a", becomes 0.0f, while "4.5" becomes
    // 4.5f.
    val ratingValue: Float = rating.value.toFloatOrNull() ?: 0.0f

    val clickAction = createClickAction(rating, onAssetIdClick)

    return NativeAdTemplate.RatingAsset(
        rating = ratingValue,
        onClick = clickAction,
    )
}

fun NativeAdAssets.createCtaAsset(onAssetIdClick: (Int?) -> Unit): NativeAdTemplate.TextAsset? {
    val cta = textAssets[5] ?: return null

    val clickAction = createClickAction(cta, onAssetIdClick)

    return NativeAdTemplate.TextAsset(
        initialText = cta.value,
        onClick = clickAction,
    )
}

fun NativeAdAssets.createSponsoredAsset(onAssetIdClick: (Int?) -> Unit): NativeAdTemplate.TextAsset? {
    val title = linkAssets[4] ?: return null

    val clickAction = createClickAction(title, onAssetIdClick)

    return NativeAdTemplate.TextAsset(
        initialText = title.value,
        onClick = clickAction,
    )
}
