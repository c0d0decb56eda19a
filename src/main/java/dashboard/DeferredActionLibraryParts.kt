package dashboard

// Library code that R8 had merged into DeferredAction (a dispatcher's queueing runnable, kind 5),
// moved out verbatim; its classes have no public name in any served artifact, so this file stays
// out of the build (excluded-sources.txt).
import dispatch.Dispatcher
import dispatch.DispatchTask

internal class DeferredActionLibraryParts private constructor(val kind: Int, val target: Any) : Runnable {
    constructor(p: Dispatcher) : this(5, p)

    override fun run() {
        when (kind) {
            5 -> {
                val p = target as Dispatcher;
                // A new DispatchTask is queued on every run.
                val task = DispatchTask(p)
                p.taskQueue.enqueue(task)
            }
        }
    }
}
