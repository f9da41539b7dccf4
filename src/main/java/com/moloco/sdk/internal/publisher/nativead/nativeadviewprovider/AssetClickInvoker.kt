/*
 * Turns an asset click listener into a no-argument handler that reports a click with a null asset
 * id.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAdCallbacks

internal class AssetClickInvoker(
    private val clickListener: NativeAdCallbacks.AssetClickListener,
) : () -> Unit {
    override fun invoke() {
        clickListener.invoke(null)
    }
}
