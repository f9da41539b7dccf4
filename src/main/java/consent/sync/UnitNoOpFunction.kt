/*
 * Maps any pair to Unit, keeping only the fact that a change happened.
 */
package consent.sync

object UnitNoOpFunction : (Pair<*, *>) -> Unit {

    override fun invoke(pair: Pair<*, *>) = Unit
}
