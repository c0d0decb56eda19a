/*
 * Two top-level helpers that Java code reaches as static methods of AndroidHelpers, together with
 * other files sharing that JvmName. One reads the google_app_id value through e4_2; the other runs
 * a method call on a p_2 value for the interpreter i_2. The call checks names known through k
 * first, then the built-in hasOwnProperty, then fails.
 */
@file:JvmName("AndroidHelpers")
@file:JvmMultifileClass

package app.util

import android.content.Context
import android.text.TextUtils
import java.util.Objects
import app.data2.i_2
import app.data2.m_2
import app.data2.p4_2
import app.data2.p_2
import mc.e4_2
import app.views.g_2

/*
 * The parts of the AndroidHelpers facade that run on Play services' internal classes.
 */

fun getGoogleAppId(context: Context, str: String, str2: String?): String {
    Objects.requireNonNull(context, "null reference")
    // A null or empty str2 falls back to e4_2.a(context) as the default value.
    return e4_2.b("google_app_id", context.resources, if (TextUtils.isEmpty(str2)) e4_2.a(context) else str2)
}

fun invokeObjectMethod(interpreter: i_2, value: m_2, environment: g_2, args: List<m_2>): m_2 {
    // value must be a p_2, otherwise this cast throws ClassCastException; its o is the method name
    // every branch below uses.
    val stringValue = value as p_2
    // A name known through k is called as a function and takes precedence over the built-in
    // hasOwnProperty. If that name is not a function, it throws instead.
    return if (interpreter.k(stringValue.o)) {
        val function = interpreter.j(stringValue.o)
        if (function !is jc.g_2) {
            throw IllegalArgumentException(String.format("%s is not a function", stringValue.o))
        }
        function.a(environment, args)
    } else if ("hasOwnProperty" == stringValue.o) {
        p4_2.c("hasOwnProperty", 1, args)
        // The result depends on whether the first argument's value, as text, is known through k.
        if (interpreter.k(environment.g(args[0]).c())) {
            m_2.f_4
        } else {
            m_2.g
        }
    } else {
        // For example, a name "size" that k does not know and that is not hasOwnProperty ends here
        // as "Object has no function size".
        throw IllegalArgumentException(String.format("Object has no function %s", stringValue.o))
    }
}
