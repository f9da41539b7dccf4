/*
 * Cancellation handler that cancels the loader's current load job, whatever the cause.
 */
package app.amazon.loader

internal class CancelLoadJob(
    private val loader: BaseAmazonBidLoader
) : Function1<Throwable?, Unit> {

    override fun invoke(cause: Throwable?) {
        loader.loadJob?.cancel()
    }
}
