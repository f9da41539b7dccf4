package dispatch

/** The dispatchers that modules run on unless they are given others. */
object DefaultDispatcherProvider : DispatcherProvider
