/*
 * Provides one reusable function object that binds an inflated view to BrowserBinding.
 */
package consent.browser

import android.view.View
import databinding.BrowserBinding

class BrowserBindingFactory : (View) -> BrowserBinding {
    override fun invoke(view: View): BrowserBinding = BrowserBinding.bind(view)
    companion object {
        val BIND = BrowserBindingFactory()
    }
}
