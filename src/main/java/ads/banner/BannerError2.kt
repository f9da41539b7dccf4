/*
 * Failure result that carries only an error string and never reports a price floor.
 */
package ads.banner

import com.lorrafen.ads.AdPrice as PriceFloor

import mediator.MediatorResult

internal data class BannerError2(
    val error: String
) : MediatorResult {

    override val priceFloor: PriceFloor? get() = null

    override fun toString(): String = "UnrecoverableError(error=$error)"
}
