package tasks

import app.anr.AnrInterceptor

/** The ANR interceptor's save step (kind 1), run before the process is killed. */
class DispatchTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> (target as AnrInterceptor).scheduler()
        }
    }
}
