package consent.adprefs

import android.text.Spanned
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import links.LinkSpannable
import resources.ResourceProvider

/** What stands for a "#n" in a consent text. */
sealed class LinkArg {
    abstract fun format(resourceProvider: ResourceProvider): String

    /** A link with the text [textRes] whose href is the link action [action]. */
    class Action(@StringRes private val textRes: Int, private val action: String) : LinkArg() {
        override fun format(resourceProvider: ResourceProvider): String =
            "<a href=\"$action\">${resourceProvider.getString(textRes)}</a>"
    }
}

/** This text as HTML, each "#n" replaced by the n-th of [args]. */
internal fun String.toLinkedHtml(resourceProvider: ResourceProvider, args: Array<out LinkArg>): Spanned {
    var text = this
    args.forEachIndexed { index, arg -> text = text.replace("#${index + 1}", arg.format(resourceProvider)) }
    return HtmlCompat.fromHtml(text.replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** These spans with their links calling [onClick] with the link action. */
internal fun Spanned.addClickable(onClick: (String) -> Unit): Spanned = LinkSpannable(this, onClick)
