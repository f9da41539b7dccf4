/*
 * SafetyInfoData is the value implementation of SafetyInfo; as a data class it gets equality,
 * hashing and copy over all six fields.
 */
package safety

import com.lorrafen.ads.AdNetwork
import identifier.AdIdentifier

/** The ad on screen when the app crashed. */
interface SafetyInfo {
    val id: AdIdentifier
    val adType: String
    val creativeId: String
    val adSource: String
    val adNetwork: AdNetwork?
    val networkPlacement: String
}

data class SafetyInfoData(
    override val id: AdIdentifier,
    override val adType: String,
    override val creativeId: String,
    override val adSource: String,
    override val adNetwork: AdNetwork?,
    override val networkPlacement: String
) : SafetyInfo
