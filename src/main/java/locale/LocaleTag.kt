package locale

import android.content.Context

/** The BCP 47 tag of the context's current locale, e.g. "en-US". */
fun Context.getLocaleTag(): String = resources.configuration.locales[0].toLanguageTag()
