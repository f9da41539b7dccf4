package option

/** A value that may be missing: [Some] holds it, [None] stands for no value. */
sealed class Option<out T>

/** An [Option] that holds [value]. */
data class Some<out T>(val value: T) : Option<T>()

/** The empty [Option]. */
object None : Option<Nothing>()
