package app.solrorel

/** Counts the post-bid requests of one auction, per network priority. */
class DalvaVelRequestCounter {
    private val requests = HashMap<Int, Int>()

    @Synchronized
    fun addRequests(priority: Int, count: Int) {
        requests[priority] = (requests[priority] ?: 0) + count
    }

    @Synchronized
    fun total(): Int = requests.values.sum()
}
