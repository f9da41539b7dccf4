/*
 * Wraps a Waiter in a labelled holder whose string form names it.
 */
package channels

import kotlinx.coroutines.Waiter

class WaiterEB(val waiter: Waiter) {
    override fun toString(): String = "WaiterEB($waiter)"
}
