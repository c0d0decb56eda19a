package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Restores the thread context from the state returned by [updateThreadContext]
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    // Identity check against the sentinel, which no element's update result can be.
    if (oldState === noThreadElements) return // very fast path when nothing to restore (only 0 or 1 ThreadContext elements)

    // slow path

    if (oldState is ThreadState) {
        // multiple (>=2) elements, restored in reverse order
        for (i in oldState.elements.size - 1 downTo 0) {
            // Undo in reverse of the update order, so later elements are restored before the
            // earlier ones they were applied on top of.
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }

    // single element
    @Suppress("UNCHECKED_CAST")
    val element = context.fold(null, findThreadElement) as ThreadContextElement<Any?>
    // With a single element, oldState is that element's own update result, so the element is found
    // again in the context.
    element.restoreThreadContext(context, oldState)
}

/**
 * Updates context, returns an old state of the context.
 *
 * This method updates thread-context (by calling update on every element) and returns the "state" that
 * is required to restore the context later by calling [restoreThreadContext]
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any {
    // A non-null oldState is a count or element from an earlier countAll fold, which skips
    // refolding.
    val countOrElement = oldState ?: context.fold(0, countAll)
    return when {
        countOrElement == 0 -> noThreadElements // very fast path when there are no ThreadContextElements in the context
        // An Int here is always at least 2, because a lone element is returned as the element
        // itself.
        countOrElement is Int -> { // multiple elements
            val state = ThreadState(context, countOrElement)// create state
            context.fold(state, updateState) // and update all context elements using it
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val tce = countOrElement as ThreadContextElement<Any?>
            tce.updateThreadContext(context)
        }
    }
}

/**
 * Compared by identity, so any unique object works.
 */
private val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

// Used to compute number of ThreadContextElements in the context
private val countAll: (Any?, CoroutineContext.Element) -> Any = { countOrElement, element ->
    when (element) {
        is ThreadContextElement<*> -> { // found another element -- switch to slow-path
            // Example: no match keeps 0; the first match gives the element; the second turns it
            // into 1+1=2; a third gives 3.
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        }
        else -> countOrElement // otherwise continue with the previous value
    }
}

// Used to find the first ThreadContextElement in the context
private val findThreadElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { wasElem, element ->
    wasElem ?: (element as? ThreadContextElement<*>)
}

// Used to update ThreadState with the first/next ThreadContextElement
private val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        @Suppress("UNCHECKED_CAST")
        val oldValue = element.updateThreadContext(state.context)
        // Each element fills the next slot, so the arrays fill exactly when the same context is
        // folded.
        state.apply {
            values[index] = oldValue
            elements[index] = element as ThreadContextElement<Any?>
            index++
        }
    } else {
        state
    }
}
