/*
 * A consent fragment whose view model is created on first access through createViewModelLazy,
 * using the fragment-supplied factory and the store of a lazily resolved owner.
 */
package ui.consent

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import consentpage.BaseConsentFragment
import consentpage.BaseConsentViewModel
import pagecontract.PageContract

public class ConsentViewModelLazy(
    factoryProvider: ViewModelFactoryProducer,
) : BaseConsentFragment() {
  @JvmField
  public val viewModelLazy: Lazy<ConsentViewModel>

  init {
    val factoryLambda = FactoryLambda(factoryProvider, this)
    val ownerLambda = OwnerLambda(this, 0)
    @Suppress("UNCHECKED_CAST")
    val ownerLazy =
        lazy(LazyThreadSafetyMode.NONE, ownerLambda)
    viewModelLazy =
        createViewModelLazy(
            ConsentViewModel::class,
            ViewModelStoreLambda(ownerLazy, 0),
            factoryLambda,
        )
  }

  /**
   * Both overrides read the same Lazy, so they return one cached instance, created by whichever of
   * them is called first.
   */
  override fun pageContract(): PageContract = viewModelLazy.value

  override fun pageViewModel(): BaseConsentViewModel = viewModelLazy.value
}
