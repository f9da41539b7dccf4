package pagecontract

/** What a consent page's buttons do. */
interface PageContract {
    fun onCloseClicked()
    fun onOpenClicked()
}
