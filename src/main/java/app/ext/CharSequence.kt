/*
 * Offers a negated null-or-empty test so callers can check for non-empty text in one call.
 */
package app.ext

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
