/*
 * Records one network attempt: name, placement, price, success flag and delta.
 */
package app.waterfall

data class WaterfallNetworkAttempt(

    val networkName: String,

    val networkPlacement: String,

    val price: Double,

    val isSuccess: Boolean,

    val delta: Long
)
