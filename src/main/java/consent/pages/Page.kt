package consent.pages

/** The consent flow's pages that open by name: the terms popup, its options, the ads consent popup. */
sealed class Page {
    object Terms : Page()
    object TermsOptions : Page()
    data class Ads(val action: Int) : Page()
}
