package dao

/** Records in the dao that the first session timed out. */
class DaoSource(private val dao: DaoAdapter) : suspend (Unit) -> Unit {
    override suspend fun invoke(timedOut: Unit) {
        dao.firstSessionTimedOut = true
    }
}
