package dao

/** Records in the dao the activity resumed last. */
class AppStateSource(private val dao: DaoAdapter) : suspend (String) -> Unit {
    override suspend fun invoke(activity: String) {
        dao.lastResumedActivity = activity
    }
}
