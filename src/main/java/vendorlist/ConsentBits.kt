package vendorlist

import java.util.BitSet

/**
 * Consent bits by purpose or vendor id, from id 1 to [length], as the TCF consent string codes
 * them. Setting an id past the end makes the bits that long.
 */
class ConsentBits(length: Int) {

    private val bits = BitSet()

    var length: Int = length
        private set

    operator fun get(id: Int): Boolean = id in 1..length && bits[id]

    operator fun set(id: Int, value: Boolean) {
        require(id >= 1) { "ids start at 1: $id" }
        bits[id] = value
        if (id > length) length = id
    }

    /** No id is granted. */
    fun isEmpty(): Boolean = bits.isEmpty

    override fun equals(other: Any?): Boolean = other is ConsentBits && other.length == length && other.bits == bits

    override fun hashCode(): Int = 31 * length + bits.hashCode()

    /** One '1' or '0' per id, starting at id 1. */
    override fun toString(): String = (1..length).joinToString("") { if (this[it]) "1" else "0" }
}
