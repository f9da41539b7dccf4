/*
 * Casts the OwnerSupplier result to a ViewModelStoreOwner, throwing ClassCastException when it is
 * not one.
 */
package consent.adprefs

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(val ownerProducer: OwnerSupplier) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer.invoke() as ViewModelStoreOwner
}
