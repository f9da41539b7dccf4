package ui.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Makes the view model factory of a page for the page itself. */
fun interface ViewModelFactoryProducer {
    operator fun invoke(fragment: Fragment): ViewModelProvider.Factory
}
