/*
 * Defers factory creation: each invoke passes the fragment to the producer and casts the result,
 * throwing ClassCastException if it is not a ViewModelProvider.Factory.
 */
package ui.consent

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

public class FactoryLambda(
    @JvmField public val factoryProvider: ViewModelFactoryProducer,
    @JvmField public val owner: ConsentViewModelLazy,
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {
  override operator fun invoke(): ViewModelProvider.Factory =
      factoryProvider.invoke(owner) as ViewModelProvider.Factory
}
