package command

/** What the playable screen's view model asks the screen's host to do. */
sealed interface Command

/** Leave the campaign screen. */
object CloseCommand : Command

/** Open [url] (the promoted app's store page) outside the app. */
data class OpenLinkCommand(val url: String) : Command
