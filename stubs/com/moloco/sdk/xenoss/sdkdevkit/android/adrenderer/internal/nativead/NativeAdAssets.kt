// Stand-in for Moloco's native ad assets (not served here): the asset maps and callbacks that its small native template reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead

class NativeAsset(val id: Int, val value: String, val clickUrl: String?)

class NativeAdAssets(
    val textAssets: Map<Int, NativeAsset>,
    val imageAssets: Map<Int, NativeAsset>,
    val linkAssets: Map<Int, NativeAsset>,
)

object NativeAdCallbacks {
    fun interface AssetClickListener : (Int?) -> Unit
    fun interface AdChoicesListener : () -> Unit
    fun interface SecondaryClickListener : () -> Unit
    fun interface MeasureListener : (Int, Int) -> Unit
}
