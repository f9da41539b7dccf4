/*
 * RxJava consumer that casts its target to a one-argument function and calls it with each value,
 * whichever kind it was built with.
 */
package analytics.stability

internal class EventConsumer(
    val target: Any,
    val kind: Int
) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?)(value)
            1 -> (target as (Any?) -> Any?)(value)
            2 -> (target as (Any?) -> Any?)(value)
            3 -> (target as (Any?) -> Any?)(value)
            4 -> (target as (Any?) -> Any?)(value)
            else -> (target as (Any?) -> Any?)(value)
        }
    }
}
