/*
 * Implements the interpreter's log function. One argument is the message, logged at level 3. With
 * more arguments, the first is a numeric level that is mapped to a logger level and the second is
 * the message; at most three further arguments are evaluated to strings and passed along. The
 * debug and verbose flags are fixed at construction, and the call returns Value.nativeData.
 */
package app.data2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.views.InterpreterScope;

public final class LogCommand extends Function {
    public final boolean debug;
    public final boolean verbose;
    public final LoggingModule module;
    public LogCommand(LoggingModule loggingModule, boolean z, boolean z2) {
        super("log");
        this.module = loggingModule;
        this.debug = z;
        this.verbose = z2;
    }

    @Override
    public final Value invoke(InterpreterScope scope, List<Value> list) {
        ValueUtils.checkMinArgs("log", 1, list);
        if (list.size() == 1) {
            this.module.logger.log(3, scope.evaluate(list.get(0)).asString(), Collections.emptyList(), this.debug, this.verbose);
        } else {
            int i = ValueUtils.toInt(scope.evaluate(list.get(0)).asDouble());
            // Maps the script level to the logger level: 2 becomes 4, 3 becomes 1, 5 stays 5, 6
            // becomes 2, and any other value gives 3.
            int i2 = 3;
            if (i != 2) {
                i2 = 1;
                if (i != 3) {
                    i2 = 5;
                    if (i != 5) {
                        i2 = 2;
                        if (i != 6) {
                            i2 = 3;
                        }
                    }
                }
            } else {
                i2 = 4;
            }
            String c2 = scope.evaluate(list.get(1)).asString();
            if (list.size() == 2) {
                this.module.logger.log(i2, c2, Collections.emptyList(), this.debug, this.verbose);
            } else {
                ArrayList arrayList = new ArrayList();
                // Only arguments 2 to 4 are evaluated and passed. For example, a call with six
                // arguments passes three, and the sixth is never evaluated.
                for (int i3 = 2; i3 < Math.min(list.size(), 5); i3++) {
                    arrayList.add(scope.evaluate(list.get(i3)).asString());
                }
                this.module.logger.log(i2, c2, arrayList, this.debug, this.verbose);
            }
        }
        return Value.nativeData;
    }
}
