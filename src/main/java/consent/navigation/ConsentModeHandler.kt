/*
 * Lets a caller open the consent flow in an OpenMode; ConsentNavigator implements it.
 */
package consent.navigation

import consent.route.OpenMode

internal interface ConsentModeHandler {

    fun openMode(mode: OpenMode)
}
