package com.lorrafen.ads

/** A CPM price in USD (a bid, a floor or a pound step). */
open class Price(val value: Double) : Comparable<Price> {
    override fun compareTo(other: Price): Int = value.compareTo(other.value)

    override fun equals(other: Any?): Boolean = other is Price && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}

/** A configured floor of a post-bid pound ladder. */
class FloorPrice(value: Double) : Price(value)
