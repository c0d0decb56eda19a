/*
 * Runs one of two jobs, picked by the constructor: with a Dispatcher it calls setEnabled(false)
 * once, and with a TaskRunner2 it loops, closing the resources of idle tasks until no task is
 * left. The loop reads and changes the runner's tasks and cleanupRunning only while synchronized
 * on the runner. It also waits on that same monitor, so a notify on the runner ends a wait early.
 */
package app.background

import app.dispatch.Dispatcher
import app.tasks.Task
import app.tasks.TaskRunner2
import okhttp3.internal.closeQuietly

/**
 * The parts that R8 had merged into TaskRunnable from library code: OkHttp's connection-pool
 * cleanup loop and a dispatcher switch. Left out of the build: they read OkHttp's internal pool
 * and connection state, which has no public name.
 */
class ConnectionPoolCleanup : Runnable {
    /**
     * 2 comes from the Dispatcher constructor and 3 from the TaskRunner2 one; run casts target
     * according to this value.
     */
    val kind: Int
    val target: Any

    constructor(dispatcher: Dispatcher) {
        this.kind = 2
        this.target = dispatcher
    }

    constructor(taskRunner: TaskRunner2) {
        this.kind = 3
        this.target = taskRunner
    }


    override fun run() {
        when (this.kind) {
            2 -> {
                (this.target as Dispatcher).setEnabled(false)
            }

            else -> run2(this.target as TaskRunner2)
        }
    }

    /**
     * Cleanup loop that evicts idle tasks, sleeps until the next one is due, and returns once no
     * tasks remain.
     */
    private fun run2(taskRunner2: TaskRunner2) {
        while (true) {
            // Read once per pass, so all idle times of one scan are measured against the same
            // instant.
            val nanoTime: Long = System.nanoTime()
            // Evicts the longest idle task when it is due; otherwise yields how long to wait, or -1 to stop.
            var nanos: Long = run {
                var longestIdle: Task? = null
                // The scan runs under the same monitor the loop later waits on.
                synchronized(taskRunner2) {
                    // Long.MIN_VALUE lets the first idle task win the comparison even when its
                    // idle time is zero.
                    var longestIdleNanos = Long.MIN_VALUE
                    var idleCount = 0
                    var inUseCount = 0
                    for (task in taskRunner2.tasks) {
                        // Tasks still in use are counted but never evicted.
                        if (taskRunner2.countInUse(task, nanoTime) > 0) {
                            inUseCount++
                            continue
                        }
                        idleCount++
                        val idleNanos = nanoTime - task.idleSince
                        if (idleNanos > longestIdleNanos) {
                            longestIdle = task
                            longestIdleNanos = idleNanos
                        }
                    }
                    // Both limits are read again on every pass. With maxIdleCount 5 and six idle
                    // tasks, the longest idle one is evicted at once, even if it has idled far
                    // less than keepAlive.
                    val keepAliveNanos = taskRunner2.keepAliveNanos
                    // Eviction happens once the longest idle time reaches keepAlive or there are
                    // too many idle tasks. For example, with a 5 s keepAlive and 2 s idle, the
                    // loop waits 3 s.
                    if (longestIdleNanos < keepAliveNanos && idleCount <= taskRunner2.maxIdleCount) {
                        if (idleCount > 0) {
                            // Waits until the longest idle task would reach keepAlive; every other
                            // idle task has idled less, so none can be due sooner.
                            return@run keepAliveNanos - longestIdleNanos
                        }
                        if (inUseCount > 0) {
                            // Only busy tasks remain, so a full keepAlive passes before the next
                            // scan.
                            return@run keepAliveNanos
                        }
                        // With no tasks left, the flag is cleared under the lock and the loop
                        // stops.
                        taskRunner2.cleanupRunning = false
                        return@run -1L
                    }
                    // This is reached only with at least one idle task, given maxIdleCount is not
                    // negative, so longestIdle is set.
                    taskRunner2.tasks.remove(longestIdle!!)
                }
                // The resource is closed outside the lock, and 0 makes the loop rescan at once.
                longestIdle!!.resource.closeQuietly()
                0L
            }
            // -1 is the only way out of the loop, and only the no-tasks branch returns it.
            if (nanos == -1L) {
                return
            }
            // 0, which follows every eviction, skips the wait and rescans at once.
            if (nanos > 0L) {
                // Object.wait takes milliseconds plus leftover nanoseconds. For example, 2,500,000
                // ns becomes 2 ms and 500,000 ns.
                val variation = nanos / 1000000L
                // The remainder stays under 1,000,000, so toInt keeps it exact and within the
                // range that wait accepts.
                val nanos2 = nanos - (1000000L * variation)
                synchronized(taskRunner2) {
                    // An interrupt or an early wake-up just leads to a fresh scan.
                    try {
                        (taskRunner2 as Object).wait(variation, nanos2.toInt())
                    } catch (unused: InterruptedException) {
                    }
                }
            }
        }
    }
}
