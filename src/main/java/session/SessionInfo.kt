package session

/**
 * One app session. [state] is 101 started, 102 may_stop, 103 merged or 104 stopped; [count] is the
 * number of sessions started on this install and [firstId] the id of the first one.
 */
data class SessionInfo(
    val id: Int,
    val state: Int,
    val count: Int,
    val firstId: Int,
)
