/*
 * Maps any pair to Unit, turning a detected change into a bare trigger.
 */
package consent.sync

object UnitDiscardFunction : (Pair<*, *>) -> Unit {

    override fun invoke(pair: Pair<*, *>) = Unit
}
