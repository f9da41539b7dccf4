package dispatch

/** Hands the consent manager's changes on to the consent's listeners. */
object ConsentDispatcher
