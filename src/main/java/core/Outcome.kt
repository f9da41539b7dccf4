package core

/** What an operation gave: its value, or why it gave none. */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()

    data class Failure(val reason: String) : Outcome<Nothing>()
}
