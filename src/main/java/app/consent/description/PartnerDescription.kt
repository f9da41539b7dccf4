/*
 * Turns a string resource into a Spanned by passing its text and the link arguments to
 * toLinkedHtml. toSpanned makes the same call as resolve, and each call reads the string again.
 */
package app.consent.description

import android.text.Spanned
import androidx.annotation.StringRes
import consent.adprefs.LinkArg
import consent.adprefs.toLinkedHtml
import resources.ResourceProvider

/** A consent text whose "#1", "#2"... stand for [links]. */
class PartnerDescription(@StringRes private val textRes: Int, private vararg val links: LinkArg) {

    fun resolve(resourceProvider: ResourceProvider): Spanned =
        resourceProvider.getString(textRes).toLinkedHtml(resourceProvider, links)

    fun toSpanned(resourceProvider: ResourceProvider): Spanned = resolve(resourceProvider)
}
