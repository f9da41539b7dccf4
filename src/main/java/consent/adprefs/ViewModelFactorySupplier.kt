package consent.adprefs

import androidx.lifecycle.ViewModelProvider

// Asks the fragment's factory producer for the view model factory
class ViewModelFactorySupplier(val fragment: AdPrefsFragment) : () -> ViewModelProvider.Factory {
    /**
     * The producer's result is cast, so it must return a ViewModelProvider.Factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.viewModelFactoryProducer.invoke(fragment) as ViewModelProvider.Factory
}
