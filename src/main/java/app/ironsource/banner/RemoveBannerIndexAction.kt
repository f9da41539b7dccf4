package app.ironsource.banner

/**
 * Frees one banner index in the manager's preparedIds when invoked, making that view available to
 * loadAd again.
 */
internal class RemoveBannerIndexAction(
    private val manager: LevelPlayBannerMediatorManager,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        manager.preparedIds.remove(index)
    }
}
