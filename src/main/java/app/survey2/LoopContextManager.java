/*
 * Tracks which loop nodes are active, outermost first, along with a per-loop counter and
 * iteration, and derives keys and value lists from them. restoreLoopStack rebuilds all of this
 * from saved frames and writes each loop's current value into the temporary variable store reached
 * through getState(). exitLoop undoes one level. buildLoopKey, currentLoopArgs and buildLoopValues
 * read the stack in order, and resolveLoopIds fills in outer-loop values from the same store,
 * loading loop definitions through the data context.
 */
package app.survey2;

import binding.TabBarBinding;
import errors.CompositeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import survey.loop.LoopFrame;
import survey.nodes.DeclaredNode;
import survey.template.BaseDeclarator;
import survey.template.TableDescriptor;

/**
 * LoopContextManager — keeps the stack of active loops together with
 * the counter and iteration recorded for each loop ID.
 */
public final class LoopContextManager extends TabBarBinding {


    /**
     * Replaced as a whole by restoreLoopStack and popped by exitLoop; iteration runs from the
     * first pushed loop to the top.
     */
    public Stack<DeclaredNode> loopStack = new Stack<DeclaredNode>();
    public LoopHistory loopHistory = new LoopHistory();

    /**
     * Both maps keep insertion order, and an absent key means no value, since putIteration and
     * putCounter remove the key when given null.
     */
    public Map<String, Integer> loopIterations = new LinkedHashMap<String, Integer>();
    public Map<String, Integer> loopCounters = new LinkedHashMap<String, Integer>();

    public LoopContextManager() {
        super(3);
    }

    public final void putIteration(String loopId, Integer value) {
        if (value != null) {
            loopIterations.put(loopId, value);
        } else {
            loopIterations.remove(loopId);
        }
    }

    public final Integer getCounter(String loopId) {
        return loopCounters.containsKey(loopId) ? loopCounters.get(loopId) : null;
    }

    public final void putCounter(String loopId, Integer value) {
        if (value != null) {
            loopCounters.put(loopId, value);
        } else {
            loopCounters.remove(loopId);
        }
    }


    /** Prepends the current values of the outer loops that the given values lack. */
    public final List<String> resolveLoopIds(List<String> loopIds, List<String> loopValues) {
        try {
            // The cases run in order: no IDs gives an empty list, equal sizes return loopValues
            // itself rather than a copy, and more values than IDs gives an empty list.
            if (loopIds.isEmpty()) {
                return new ArrayList<String>();
            }

            if (loopIds.size() == loopValues.size()) {
                return loopValues;
            }

            int delta = loopIds.size() - loopValues.size();
            if (delta < 0) {
                return new ArrayList<String>();
            }

            final ArrayList<String> result = new ArrayList<String>();
            // The first delta IDs are the outer loops missing from loopValues, and their current
            // values come from the temp store. Example: IDs [A,B,C] with values [c1] gives delta
            // 2, so the result is [value of A, value of B, c1].
            for (int i = 0; i < delta; i++) {
                final DeclaredNode currentNode = getState().dataContext
                        .loadLoop(loopIds.get(i));

                final TableDescriptor declarator = currentNode.getDeclarator();
                final String value = getState().tempVariableStore.getValue(String.class, declarator);
                if (value != null) {
                    result.add(value);
                } else {
                    // A single outer loop without a stored value stops the whole resolution.
                    throw new CompositeException("Unable to retrieve current loop value: " +
                            currentNode.getId());
                }
            }
            result.addAll(loopValues);

            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void restoreLoopStack(List<LoopFrame> loops) {
        // The new stack is swapped in only after every frame is processed. A failure partway
        // leaves loopStack as it was, but the counter, iteration and store writes already made
        // stay in place.
        final Stack<DeclaredNode> stack = new Stack<DeclaredNode>();
        for (LoopFrame loop : loops) {
            // A frame with a counter records index as the counter and counter as the iteration.
            // The counter, not the index, picks the declarator child whose code becomes the loop
            // value.
            if (loop.counter != null) {
                final DeclaredNode ln = loop.node;
                final int itemIndex = loop.index;
                final int counter = loop.counter;
                putCounter(ln.getId(), itemIndex);
                putIteration(ln.getId(), counter);
                if (ln.isAutoIncrement()) {
                    // Auto-increment loops store the 1-based index as text, so index 0 becomes
                    // "1".
                    getState().tempVariableStore
                            .setValue(ln.getDeclarator(), "" + (itemIndex + 1));
                } else {
                    final BaseDeclarator counterDeclarator =
                            ln.getDeclarator().children.get(counter);
                    getState().tempVariableStore
                            .setValue(ln.getDeclarator(), counterDeclarator.getCode());
                }

            } else {
                // A frame without a counter uses index for the counter. For non-auto-increment
                // loops it also uses index for the iteration and the child lookup. For
                // auto-increment loops any existing iteration entry is left untouched.
                final DeclaredNode node = loop.node;
                final int index = loop.index;
                putCounter(node.getId(), index);
                if (node.isAutoIncrement()) {

                    getState().tempVariableStore
                            .setValue(node.getDeclarator(), "" + (index + 1));

                } else {
                    putIteration(node.getId(), index);
                    final BaseDeclarator loopDeclarator = node.getDeclarator().children.get(index);

                    getState().tempVariableStore
                            .setValue(node.getDeclarator(), loopDeclarator.getCode());

                }
            }
            stack.add(loop.node);
        }
        loopStack = stack;
    }

    /** Remove last loop and clean temporary variables. */
    public final void exitLoop(DeclaredNode node) {
        // Pops whatever is on top whatever the argument, so callers must pass the innermost loop.
        // The argument only selects which store value and counter to clear, and its iteration
        // entry is kept.
        loopStack.pop();

        getState().tempVariableStore
                .setValue(node.getDeclarator(), null);
        putCounter(node.getId(), null);

        // Re-checks the remaining loops, which can throw when one of them has no stored value.
        buildLoopValues();
    }

    /** The current value of each active loop, outermost first; null when one has no value. */
    public final List<String> currentLoopArgs() {
        // An empty stack yields an empty list, and the first loop without a value ends the scan
        // with null rather than a partial list.
        final List<String> args = new ArrayList<String>();
        for (DeclaredNode loop : loopStack) {
            final String value = getState().tempVariableStore.getValue(String.class, loop.getDeclarator());
            if (value == null) {
                return null;
            }
            args.add(value);
        }
        return args;
    }

    /** Builds "id,counter[,iteration]" entries for the active loops, separated by ';'. */
    public final String buildLoopKey() {
        String key = "";
        for (DeclaredNode lp : loopStack) {
            if (key.length() > 0) {
                key += ";";
            }
            final Integer counter = getCounter(lp.getId());
            // A loop with no counter contributes 0, and the iteration is appended only when one is
            // recorded. Example: A with counter 2 and iteration 5, then B with neither, gives
            // "A,2,5;B,0".
            final int index = counter != null ? counter : 0;
            String part = lp.getId() + "," + index;
            final String loopId = lp.getId();
            final Integer iteration =
                    loopIterations.containsKey(loopId) ? loopIterations.get(loopId) : null;
            if (iteration != null) {
                part = part + "," + iteration;
            }
            key += part;
        }
        return key;
    }



    public final void buildLoopValues() {
        try {
            String loopValues = "";
            // Uses the top loop-history entry when it has qualifier values, resolving the missing
            // outer values first. Otherwise it reads each active loop's stored value and throws if
            // one is absent. Both paths join the parts as "id=value" with commas.
            if (loopHistory.idStack.size() > 0 && loopHistory.qualifierStack.peek() != null) {
                final List<String> loopIds = loopHistory.idStack.peek();
                final List<String> loopHistoryValues = loopHistory.qualifierStack.peek();
                final Iterable<String> values = resolveLoopIds(loopIds, loopHistoryValues);
                int counter = 0;
                for (String id : values) {
                    // The i-th resolved value pairs with the i-th loop ID; resolveLoopIds returns
                    // exactly as many values as IDs unless it returns an empty list.
                    final int i = counter++;
                    if (loopValues.length() > 0) {
                        loopValues += ",";
                    }
                    loopValues += "" + loopIds.get(i) + '=' + id;
                }

            } else {
                for (DeclaredNode loop : loopStack) {
                    String value = getState().tempVariableStore
                            .getValue(String.class, loop.getDeclarator());
                    if (value != null) {
                        if (loopValues.length() > 0) {
                            loopValues += ",";
                        }
                        loopValues += "" + loop.getId() + '=' + value;
                    } else {
                        throw new CompositeException("Unable to retrieve current loop value: " +
                                loop.getId());
                    }
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as unchecked at call sites, so checked throwables pass without a throws
        // clause. The method never returns; its return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }

}
