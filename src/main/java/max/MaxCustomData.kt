package max

import identity.Identification
import packageinfo.ShowTaskQueueRepository
import personal.PersonalInitializer

/** The custom data that MAX ad sessions carry: the show queue, the personal setup and the user's ids. */
class MaxCustomData(
    private val showTaskQueueRepository: ShowTaskQueueRepository,
    private val personalInitializer: PersonalInitializer,
    private val userIdProvider: Identification
)
