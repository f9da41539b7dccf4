package app.consent.adprefs

/** State of the consent request screen: the hashes of the list items last shown. */
class ConsentRequestState {
    val listState = ListState()

    class ListState {
        var itemHashes: Map<String, Int> = emptyMap()
    }
}
