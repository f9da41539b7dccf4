/*
 * Inverts a Boolean, so as a filter predicate it keeps false values.
 */
package com.lorrafen.minigames

/**
 * Stateless functor
 */
internal object Negate: (Boolean) -> Boolean {
    override fun invoke(p1: Boolean) = !p1
}
