package dao

/** The ad analytics' shared record of what the app did this run, written by the dao sources. */
class DaoAdapter {

    /** The first session of this run timed out (see FirstSessionTimeout). */
    @Volatile
    var firstSessionTimedOut: Boolean = false

    /** The class name of the activity resumed last. */
    @Volatile
    var lastResumedActivity: String? = null
}
