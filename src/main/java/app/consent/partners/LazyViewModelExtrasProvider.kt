/*
 * Resolves the lazy owner only when invoked and returns its default creation extras, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package app.consent.partners

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default creation extras of a lazily resolved [ViewModelStoreOwner].
 */
internal class LazyViewModelExtrasProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
