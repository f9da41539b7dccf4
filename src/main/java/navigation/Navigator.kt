package navigation

import command.Command

/** The host of the playable screen: carries out its commands. */
fun interface Navigator {
    fun handle(command: Command)
}
