package navigation

import base.BaseViewModel
import command.Command

/**
 * A screen host's navigation: the playable screen's host carries out its commands; the consent
 * pages go back through it.
 */
interface Navigator : BaseViewModel.BackNavigator {
    fun handle(command: Command) {}

    override fun popBack(): Boolean = false
}
