package dispatch

/** The dispatcher of the consent's work that the GDPR consent manager holds (nothing calls a member of it). */
object ConsentDispatcher
