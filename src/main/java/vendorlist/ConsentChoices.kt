package vendorlist

/** Choices by purpose or vendor id; a null choice is one not made yet. */
data class ConsentChoices(val choices: Map<Int, Boolean?>) {

    /** A copy where each choice not made yet counts as refused. */
    fun resolve(): ConsentChoices = ConsentChoices(choices.mapValues { it.value ?: false })
}
