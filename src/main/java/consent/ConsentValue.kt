package consent

/** A value that a [ConsentManager] stores. */
interface ConsentValue
