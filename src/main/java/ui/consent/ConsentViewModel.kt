/*
 * Handles the consent page's close and open clicks, forwarding each to the navigator only while
 * the base class's canNavigate is true; otherwise a click does nothing.
 */
package ui.consent

import androidx.lifecycle.SavedStateHandle
import app.consent.ConsentManagerImpl as ConsentManager
import app.consent2.ConsentStatusPresenter as ConsentLogger
import consentpage.BaseConsentViewModel
import consentpage.ConsentScreen
import navigation.ConsentNavigator
import resources.ResourceProvider

public class ConsentViewModel(
    navigator: ConsentNavigator,
    resourceProvider: ResourceProvider,
    consentManager: ConsentManager,
    consentLogger: ConsentLogger,
    savedStateHandle: SavedStateHandle,
) : BaseConsentViewModel(navigator, resourceProvider, consentManager, consentLogger, savedStateHandle) {
  override fun onCloseClicked() {
    if (canNavigate) {
      this.navigator.close()
    }
  }

  override fun onOpenClicked() {
    if (canNavigate) {
      // Opening always moves to the Next route, whatever screen is current.
      this.navigator.open(ConsentScreen.Next.route)
    }
  }
}
