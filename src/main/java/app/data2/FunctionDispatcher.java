/*
 * Looks up a command name in the interpreter scope and invokes it with the scope and the argument
 * list when it is bound to a Function. An empty, null or unbound name, or a binding to a
 * non-Function, ends in IllegalArgumentException.
 */
package app.data2;

import java.util.List;

import app.views.InterpreterScope;

public final class FunctionDispatcher extends CommandHandler {

    @Override
    public final Value handle(String str, InterpreterScope scope, List<Value> list) {

        if (!(str == null || str.isEmpty()) && scope.hasBinding(str)) {
            Value f = scope.lookup(str);
            if (f instanceof Function) {
                return ((Function) f).invoke(scope, list);
            }
            // The name is bound, but to a value that cannot be invoked.
            throw new IllegalArgumentException(String.format("Function %s is not defined", str));
        }
        throw new IllegalArgumentException(String.format("Command not found: %s", str));

    }

}
