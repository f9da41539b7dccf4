package app.batch

/** One tick of the batch timer: [sender] sends what is due, then [onFlush] is told. */
class BatchTimer(
    val sender: () -> Unit,
    val onFlush: () -> Unit,
)
