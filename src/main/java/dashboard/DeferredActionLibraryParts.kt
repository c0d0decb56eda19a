/*
 * Queues a new DispatchTask for a Dispatcher on that dispatcher's task queue each time it runs.
 * The one-argument constructor passes 5 and the dispatcher to the general constructor, which picks
 * the branch that does the queueing.
 */
package dashboard

// Library code that R8 had merged into DeferredAction (a dispatcher's queueing runnable, kind 5),
// moved out verbatim; its classes have no public name in any served artifact, so this file stays
// out of the build.
import dispatch.Dispatcher
import dispatch.DispatchTask

internal class DeferredActionLibraryParts {
    constructor(p: Dispatcher) : this(5, p)

            /**
             * The target is cast to Dispatcher, so any other target throws ClassCastException.
             */
            5 -> {
                val p = target as Dispatcher;
                // A new DispatchTask is queued on every run.
                val task = DispatchTask(p)
                p.taskQueue.enqueue(task)
            }
}
