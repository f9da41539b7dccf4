/*
 * Resolves a view model store owner lazily and supplies its default creation extras.
 */
package consent.adprefs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory gets CreationExtras.Empty instead of causing a
        // failure.
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
