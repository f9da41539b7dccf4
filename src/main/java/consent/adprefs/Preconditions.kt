/*
 * Argument checks that throw IllegalArgumentException with descriptive messages.
 */
package consent.adprefs

object Preconditions {
    @JvmStatic
    fun requireSizeAndStep(size: Int, step: Int) {
        require(size > 0 && step > 0) {
            // With size 0 and step 0 the message is "size 0 must be greater than zero.", while
            // size 0 and step 2 gives the combined message.
            if (size != step) {
                "Both size $size and step $step must be greater than zero."
            } else {
                "size $size must be greater than zero."
            }
        }
    }

    @JvmStatic
    fun checkArgument(value: Boolean, message: String, vararg args: Any?) {
        if (!value) {
            // The message is formatted only when the check fails.
            throw IllegalArgumentException(message.format(*args))
        }
    }
}
