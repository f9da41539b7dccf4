package ui.consent

import androidx.lifecycle.ViewModelStoreOwner

/** The owner of a page's view models: the page itself (the only [kind], 0). */
class OwnerLambda(private val owner: ViewModelStoreOwner, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner
}
