/*
 * Returns the view model store of a lazily resolved owner, so the owner is only produced when the
 * store is first needed.
 */
package ui.consent

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

public class ViewModelStoreLambda(
    @JvmField public val owner: Lazy<ViewModelStoreOwner>,
    @JvmField public val kind: Int,
) : Lambda<ViewModelStore>(0),
    () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
