/*
 * Receives a load outcome either as a price through onPrice or as empty through onEmpty.
 */
package precache

interface DalvaVelListener {
    fun onPrice(price: Double)

    fun onEmpty()
}
