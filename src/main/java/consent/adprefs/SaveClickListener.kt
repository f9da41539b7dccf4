/*
 * Confirm-exit save handler that compares the current Firebase analytics consent with its initial
 * value, then either saves or posts the Error dialog state.
 */
package consent.adprefs

import android.content.DialogInterface
import app.consent.adprefs.ConsentDialogState
import app.consent.adprefs.FirebaseFlags
import com.lorrafen.consent2.agreement.gdpr.analyticslist.AnalyticsData

internal class SaveClickListener(
    private val fragment: AdPrefsFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val adPrefsViewModel = fragment.getViewModel()
        val consentsMap = adPrefsViewModel.adPrefsCache.analyticsConsent()
        // A null map or a missing entry counts as not consented.
        val desiredFirebaseConsent = consentsMap?.get(AnalyticsData.FIREBASE) ?: false
        val revertedFirebaseConsent = adPrefsViewModel.adPrefsCache.initialAnalyticsConsent[AnalyticsData.FIREBASE]
        // Remember Firebase flag in global flags storage
        val isEnabled =
            FirebaseFlags.firebaseEnabled || desiredFirebaseConsent
        // Combined with OR, so this handler can set the global flag but never clears it.
        FirebaseFlags.firebaseEnabled = isEnabled
        val isFirebaseFlagChanged = desiredFirebaseConsent == revertedFirebaseConsent
        // Example: initial false, desired true gives a true flag, false equality and a true
        // condition, so Error is posted only if changes remain and nothing is saved. With initial
        // true the else branch always saves.
        if (FirebaseFlags.firebaseEnabled && !(revertedFirebaseConsent ?: false) && !isFirebaseFlagChanged) {
            val hasChanges = fragment.getViewModel().hasChanges
            if (hasChanges) {
                adPrefsViewModel._dialogState.postValue(ConsentDialogState.Error)
            }
        } else {
            adPrefsViewModel.save()
        }
    }

}
