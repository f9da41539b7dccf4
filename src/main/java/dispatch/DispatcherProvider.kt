package dispatch

/** Hands a module the coroutine dispatchers it runs on. */
interface DispatcherProvider
