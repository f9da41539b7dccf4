/*
 * Wraps a stored function as a no-argument click handler whose behaviour depends on the kind
 * value; the unchecked casts require each kind to receive matching argument types.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.NativeAsset

@Suppress("UNCHECKED_CAST")
internal class AssetClickAction(
    private val actionKind: Int,
    private val primaryAction: Function<*>,
    private val secondaryAction: Any?,
) : () -> Unit {
    override fun invoke(): Unit {
        when (actionKind) {
            0 -> {
                val assetId = (secondaryAction as NativeAsset).id
                (primaryAction as (Int?) -> Unit)(assetId)
            }
            else -> {
                (primaryAction as () -> Unit)()
                (secondaryAction as (() -> Unit)?)?.invoke()
            }
        }
    }
}
