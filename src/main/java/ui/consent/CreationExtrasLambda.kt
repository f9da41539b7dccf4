/*
 * Supplies creation extras from a lazily resolved owner. It returns the owner's default extras
 * when the owner implements HasDefaultViewModelProviderFactory and CreationExtras.Empty otherwise,
 * and the owner is resolved on the first invoke.
 */
package ui.consent

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

public class CreationExtrasLambda(
    @JvmField public val owner: Lazy<ViewModelStoreOwner>,
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {
  override operator fun invoke(): CreationExtras {
    val viewModelsOwner = owner.value
    val coreAdapter = viewModelsOwner as? HasDefaultViewModelProviderFactory
    return coreAdapter?.defaultViewModelCreationExtras ?: CreationExtras.Empty
  }
}
