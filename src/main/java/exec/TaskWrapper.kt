package exec

import java.util.concurrent.Callable

/** Runs [task] as a Callable on an executor. */
class TaskWrapper(private val task: Runnable, private val kind: Int) : Callable<Unit> {
    override fun call() {
        task.run()
    }
}
