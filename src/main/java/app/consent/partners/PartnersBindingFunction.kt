/*
 * Wraps EbConsentPartnersFragmentBinding.bind as a function value, so the shared INSTANCE can be
 * passed wherever a View-to-binding function is expected.
 */
package app.consent.partners

import android.view.View
import com.lorrafen.consent2.databinding.EbConsentPartnersFragmentBinding

internal class PartnersBindingFunction : (View) -> EbConsentPartnersFragmentBinding {

    override operator fun invoke(p0: View): EbConsentPartnersFragmentBinding {
        return EbConsentPartnersFragmentBinding.bind(p0)
    }

    companion object {
        val INSTANCE = PartnersBindingFunction()
    }
}
