/*
 * Combines a CMP status with a Unit signal by keeping only the status.
 */
package app.consent3

import app.consent.ConsentStatus2

internal object StateSelector : (ConsentStatus2, Unit) -> ConsentStatus2 {

    override fun invoke(status: ConsentStatus2, consent: Unit): ConsentStatus2 {
        return status
    }

}
