package playable

import command.CloseCommand

/**
 * Sends [CloseCommand] to the screen.
 */
internal suspend fun PlayableViewModel.PlayableCloseJob() {
    // May suspend until the screen collects commands, which it does only while at least started.
    commandChannel.send(CloseCommand)
}
