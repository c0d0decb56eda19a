/*
 * Tree of variable scopes for a small interpreter, plus one process-wide object built from a
 * context. Each constructor fixes type and gives the four Object slots a different meaning, and
 * each method casts the slots for one layout. Type 19 scopes hold parent, config Holder, a
 * bindings map and a second map, and evaluate, executeSequence, define, defineOwn, hasBinding,
 * lookup and createChild expect that layout. executeAll expects the type 18 layout of Holder,
 * child scope, base scope and MessageHub. Name reads and writes walk the parent chain through
 * first until a scope holds the name or the chain ends at null.
 */
package app.views;

import android.content.Context;
import app.data2.ArrayValue;
import app.data2.BreakSignal;
import app.data2.FunctionValue;
import app.data2.Holder;
import app.data2.NumberValue;
import app.data2.PlatformFunction;
import app.data2.RequireFunction;
import app.data2.Statement;
import app.data2.Value;
import app.data2.ValueUtils;
import messaging.MessageHub;
import util.MeasurementValues;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Play services measurement's interpreter scope and its process-wide instance, which R8 had merged
 * into ViewHolder. Its values and config have no public name, so the file stays out of the build.
 */
public class InterpreterScope {
    /**
     * Each constructor sets it: 0 for the context constructor, 18 for the no-argument one and 19
     * for a scope.
     */
    public final int type;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * getInstance fills it lazily under the class lock, so first calls that race still build one
     * instance.
     */
    public static InterpreterScope instance;

    /**
     * All four slots get an object built from the same application context and holder; getInstance
     * builds through this constructor.
     */
    public InterpreterScope(Context context, app.config.ConfigHolder holder) {
        this.type = 0;
        // Uses the application context because this object may become the process-wide instance.
        Context app = context.getApplicationContext();

        this.first = new AppContextMonitor(app, holder);
        this.second = new MessageFormatter(app, holder);
        this.third = new RalvoRiaResponseWidgetState(app, holder);
        this.fourth = new AppContextWatcher(app, holder);
    }

    /**
     * Builds a ready interpreter: a base scope holding require and runtime.counter, a child scope
     * for later names, and a MessageHub. Example: after construction, ((InterpreterScope)
     * second).lookup("runtime.counter") misses in the child, walks to base and returns the
     * NumberValue 0.0.
     */
    public InterpreterScope() {
        this.type = 18;
        this.first = new Holder(27);

        // The base scope has no parent. The second slot is its child, so names defined
        // there shadow base names but fall back to "require" and "runtime.counter".
        InterpreterScope base = new InterpreterScope(null, ((Holder) this.first));
        this.third = base;
        this.second = base.createChild();
        this.fourth = new MessageHub(1);
        // RequireFunction receives the same MessageHub that gets the "internal.platform" entry
        // below.
        base.define("require", new RequireFunction(((MessageHub) this.fourth)));
        // Stores a factory rather than a built PlatformFunction.
        Callable callable = PlatformFunction::new;
        ((Map) ((MessageHub) this.fourth).observers).put("internal.platform", callable);
        base.define("runtime.counter", new NumberValue(0.0));
    }

    /**
     * parent may be null, as for the base scope above. That makes this a root, where hasBinding
     * returns false and lookup throws for names it does not hold.
     */
    public InterpreterScope(InterpreterScope parent, Holder config) {
        this.type = 19;
        // Third holds this scope's own bindings. Fourth holds names that define and defineOwn
        // never write.
        this.third = new HashMap<>();
        this.fourth = new HashMap<>();
        this.first = parent;
        this.second = config;
    }

    /**
     * Only the first call's context and holder are used. Later arguments are ignored once the
     * instance exists.
     */
    public static synchronized InterpreterScope getInstance(Context context, app.config.ConfigHolder holder) {
        if (instance == null) {
            instance = new InterpreterScope(context, holder);
        }
        return instance;
    }

    public Value evaluate(Value val) {
        // Delegates to the config Holder in second and passes this scope along with the value.
        return ((Holder) this.second).evaluate(this, val);
    }

    /**
     * Returns the last statement's value, or UNDEFINED for no statements. Only ArrayValue and
     * FunctionValue results are evaluated further, against the given holder rather than this one.
     * The scope in third is checked once per statement.
     */
    public Value executeAll(InterpreterScope holder, Statement... statement) {
        Value value = Value.UNDEFINED;
        final int length = statement.length;

        for (int i = 0; i < length; i++) {
            Statement statement2 = statement[i];

            // Example: with statements S1 and S2, where S1 converts to a FunctionValue and S2 to a
            // NumberValue, S1 is evaluated, but the NumberValue from S2 is returned unevaluated.
            value = MeasurementValues.entityToValue(statement2);
            // If checkScope throws, the loop stops before this statement is evaluated and nothing
            // is returned.
            ValueUtils.checkScope((InterpreterScope) this.third);

            if (!(value instanceof ArrayValue) && !(value instanceof FunctionValue)) {
                continue;
            }
            value = ((Holder) this.first).evaluate(holder, value);
        }

        return value;
    }

    /**
     * Stops at the first BreakSignal and returns it, so the caller can see the break. With no
     * indices it returns UNDEFINED.
     */
    public Value executeSequence(com.google.android.gms.internal.measurement.a_2 expr) {
        Value value = Value.UNDEFINED;
        Iterator iterator = expr.p();

        while (iterator.hasNext()) {
            // Indices arrive in the order p's iterator yields them, each unboxed from Integer.
            int index = (Integer) iterator.next();
            // value keeps only the latest result, so without a BreakSignal the last evaluated
            // statement's value is returned.
            value = ((Holder) this.second).evaluate(this, expr.r(index));

            if (!(value instanceof BreakSignal)) {
                continue;
            }
            break;
        }

        return value;
    }

    /**
     * If only an enclosing scope has the name, the assignment updates that scope. Otherwise the
     * name is bound here, unless it is listed in fourth, in which case the call does nothing and
     * raises no error. A null value removes the local binding.
     */
    public void define(String name, Value value) {
        // Trace: base holds "runtime.counter" and child does not. child.define("runtime.counter",
        // v) finds it through hasBinding and recurses, so base is updated and child stays empty.
        // child.define("require", null) likewise removes require from base.
        if (!((Map) this.third).containsKey(name)
            && (first != null && ((InterpreterScope) first).hasBinding(name))) {
                ((InterpreterScope) first).define(name, value);
            } else if (!((Map) this.fourth).containsKey(name)) {
                if (value == null) {
                    ((Map) this.third).remove(name);
                } else {
                    ((Map) this.third).put(name, value);
                }
            }
        }

        /**
         * Always binds in this scope and never touches parents, so it can shadow an outer name.
         * Names in fourth are still ignored.
         */
        public void defineOwn(String name, Value value) {
            // Unlike define, a null value here removes only this scope's binding, which makes any
            // parent binding of that name visible again through lookup.
            if (!((Map) this.fourth).containsKey(name)) {
                if (value == null) {
                    ((Map) this.third).remove(name);
                } else {
                    ((Map) this.third).put(name, value);
                }
            }

        }


        /**
         * Walks up the parent chain. A stored binding is never null, because define and defineOwn
         * remove the name instead.
         */
        public boolean hasBinding(String name) {
            // Costs one map check per scope, so it grows with the depth of the chain.
            if (((java.util.Map) this.third).containsKey(name)) {
                return true;
            } else {
                if (first != null) {
                    return ((InterpreterScope) first).hasBinding(name);
                } else {
                    return false;
                }
            }
        }

        /**
         * The nearest scope holding the key wins. Throws IllegalArgumentException when no scope in
         * the chain has it.
         */
        public Value lookup(String key) {
            // A local binding hides a parent binding of the same key: after defineOwn("x", v) on a
            // child, lookup("x") returns v even if the parent also has x.
            if (((java.util.Map) this.third).containsKey(key)) {
                return ((Value) ((java.util.Map) this.third).get(key));
            } else {
                if (first != null) {
                    return ((InterpreterScope) first).lookup(key);
                } else {
                    // Reached at the root after every scope on the chain missed; for example,
                    // lookup("y") with y defined nowhere reports "y is not defined".
                    throw new IllegalArgumentException(String.format("%s is not defined", key));
                }
            }
        }

        /**
         * The child shares this scope's config Holder and starts with empty maps.
         */
        public InterpreterScope createChild() {
            // Names defined on the child stay invisible to this scope, while the child sees this
            // scope's names through its parent link.
            return new InterpreterScope(this, (Holder) this.second);
        }
}
