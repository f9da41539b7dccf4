package ads.banner

// Emits on the mediator's init signal once the underlying adapter has initialized.
internal class BannerLazyInvoker(private val receiver: Any) : Function0<Any?> {

    /**
     * The cast fails unless receiver is a BannerMediator. The return value is always Unit.
     */
    override fun invoke(): Any? {
        (receiver as BannerMediator).initSignal.onNext(Unit)
        return Unit
    }
}
