/*
 * Exposes a SurveyVariable to Rhino scripts as an "ExprObj" object, so expressions can read its
 * answer type, values, labels and texts, test its answers and assign new values. Script calls
 * arrive through the @JSFunction and @JSGetter members; each forwards to the wrapped variable and
 * turns its results into Rhino arrays, strings, numbers or further ExprObj wrappers. Every wrapper
 * created here gets the same scope and then has load() called on it, which sets its parent scope
 * and prototype. Functions the engine does not support throw UnsupportedFunctionException naming
 * the variable and the function.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects

import app.survey.values.SurveyVariable
import com.brabelia.mobilesdk.surveyengine.AnswerType
import errors.ArgumentException
import errors.UnsupportedFunctionException
import util.toPlainString
import util.ChartUtilsKt.wrapDate
import java.util.Date
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter

class RhinoExprObj : ScriptableObject {
    private val className = "ExprObj"
    private lateinit var exprObj: SurveyVariable

    private lateinit var scope: Scriptable

    /**
     * Leaves both lateinit fields unset, so only an instance built with the two-argument
     * constructor can run the script-facing methods.
     */
    constructor() : super()

    /**
     * The casts throw ClassCastException when the arguments are not a SurveyVariable and a
     * Scriptable.
     */
    constructor(exprObj: Any, scope: Any) {
        this.exprObj = exprObj as SurveyVariable
        this.scope = scope as Scriptable
    }

    @Suppress("unused")
    override fun getClassName(): String? {
        return className
    }

    /**
     * Writes the items into the caller's array at indices 0, 1, 2 and so on, then returns that
     * same array. For a source of ["a", "b"], index 0 holds "a" and index 1 holds "b".
     */
    private fun <T> combineArray(emptyArr: NativeArray, sourceList: Iterable<T>): NativeArray {
        var index = 0
        for (listItem in sourceList) {
            putProperty(emptyArr, index++, listItem)
        }

        return emptyArr
    }

    @JSFunction
    @Suppress("FunctionName")
    fun exprObjAll(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw ArgumentException(this.exprObj, "all has no arguments")
        }

        val firstArg = args[0]
        val areStringsPassed = firstArg is String

        if (areStringsPassed) {
            val listArgs = args.map { it.toString() }
            return exprObj.containsAll(listArgs)
        }

        return false
    }

    @JSFunction
    @Suppress("FunctionName")
    fun exprObjAny(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw ArgumentException(this.exprObj, "any has no arguments")
        }

        val firstArg = args[0]
        val areStringsPassed = firstArg is String
        val areDoublesPassed = firstArg is Double

        if (areStringsPassed) {
            val listArgs = args.map { it.toString() }
            return exprObj.containsAnyString(listArgs)
        }

        if (areDoublesPassed) {
            val listArgs = args.map { it as Double }
            return exprObj.containsAnyDouble(listArgs)
        }

        return false
    }

    @JSFunction
    @Suppress("FunctionName")
    fun between(lower: Double, upper: Double): Boolean {
        return exprObj.isBetween(lower, upper)
    }

    /**
     * Each upper-case getter is read in scripts as a property rather than called, and is true when
     * the variable matches that AnswerType filter.
     */
    @JSGetter("BOOL")
    fun bool(): Boolean {
        return exprObj.matchesFilter(AnswerType.BOOL)
    }

    @JSFunction
    fun exprObjCategories(emptyArr: NativeArray): NativeArray {
        val categories = exprObj.categories

        return combineArray(emptyArr, categories)
    }

    @JSFunction
    fun exprObjCategoryLabels(emptyArr: NativeArray): NativeArray {
        val categoryLabels = exprObj.categoryLabels

        return combineArray(emptyArr, categoryLabels)
    }

    @JSGetter("COMPOUND")
    fun compound(): Boolean {
        return exprObj.matchesFilter(AnswerType.COMPOUND)
    }

    @JSGetter("CODED")
    fun coded(): Boolean {
        return exprObj.matchesFilter(AnswerType.CODED)
    }

    @JSGetter("DATE")
    fun date(): Boolean {
        return exprObj.matchesFilter(AnswerType.DATE)
    }

    /**
     * This function and the other unsupported ones below throw on every call, passing the variable
     * and the function's name to UnsupportedFunctionException.
     */
    @JSFunction
    fun datestring(): String {
        throw UnsupportedFunctionException(this.exprObj, "dateString")
    }

    @JSFunction
    fun day(): Int {
        throw UnsupportedFunctionException(this.exprObj, "day")
    }

    @JSFunction
    fun diff(): String {
        throw UnsupportedFunctionException(this.exprObj, "diff")
    }

    @JSFunction
    fun exprObjDomainLabels(emptyArr: NativeArray): NativeArray {
        val domainLabels = exprObj.domainLabels

        return combineArray(emptyArr, domainLabels)
    }

    @JSFunction
    @Suppress("FunctionName")
    fun exprObjDomainValues(emptyArr: NativeArray): NativeArray {
        val domainValues = exprObj.domainValues

        return combineArray(emptyArr, domainValues)
    }

    @JSGetter("DICHOTOMY")
    fun dichotomy(): Boolean {
        return exprObj.matchesFilter(AnswerType.DICHOTOMY)
    }

    @JSGetter("EXTERNAL")
    fun external(): Boolean {
        return exprObj.matchesFilter(AnswerType.EXTERNAL)
    }

    @JSGetter("GEO")
    fun geo(): Boolean {
        return exprObj.matchesFilter(AnswerType.GEO)
    }

    @JSFunction
    fun get(): String? {
        return exprObj.getStringValue()
    }

    @JSFunction
    fun getType(): String {
        return exprObj.invalidValue
    }

    @JSFunction
    fun inc(code: String): Boolean {
        return exprObj.isIncluded(code)
    }

    /**
     * Renders the declarator's instructions using the context's script state and max page index.
     * The !! throws NullPointerException when the variable has no declarator.
     */
    @JSFunction
    fun instruction(): String {
        val scriptExecutionContext = this.exprObj.context
        val scriptState = scriptExecutionContext.scriptState
        val surveyEngineJSBridge = scriptState
        val maxPageIndex = scriptExecutionContext.maxPageIndex

        val text = this.exprObj.declarator!!.instructions

        return toPlainString(text, surveyEngineJSBridge, maxPageIndex)
    }

    @JSFunction
    fun isNearBy(): Boolean {
        throw UnsupportedFunctionException(this.exprObj, "isNearBy")
    }

    @JSFunction
    fun isect(): String {
        throw UnsupportedFunctionException(this.exprObj, "isect")
    }

    /**
     * A found child is wrapped with this object's scope and loaded, so scripts can call the same
     * functions on it. When getItem finds no item, scripts receive null.
     */
    @JSFunction
    @Suppress("FunctionName")
    fun item(code: String): RhinoExprObj? {
        val foundItem = exprObj.getItem(code)

        if (foundItem != null) {
            val rhinoVar = RhinoExprObj(foundItem, scope)
            rhinoVar.load()

            return rhinoVar
        }

        return null
    }

    @JSFunction
    fun label(): String {
        return exprObj.label
    }

    @JSFunction
    fun latitude(): Double {
        throw UnsupportedFunctionException(this.exprObj, "latitude")
    }

    @JSFunction
    fun longitude(): Double {
        throw UnsupportedFunctionException(this.exprObj, "longitude")
    }

    @JSFunction
    @Suppress("FunctionName")
    fun exprObjMembers(emptyArr: NativeArray): NativeArray {
        val descriptiveVars = exprObj.members

        return combineArray(emptyArr, descriptiveVars)
    }

    @JSFunction
    fun month(): Int {
        throw UnsupportedFunctionException(this.exprObj, "month")
    }

    /**
     * Follows the same first-element rule as exprObjAny: Strings are converted with toString,
     * Doubles are cast, and any other first element returns false.
     */
    @JSFunction
    fun exprObjNone(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw ArgumentException(this.exprObj, "none has no arguments")
        }

        val firstArg = args[0]
        val isStringPassed = firstArg is String
        val areDoublesPassed = firstArg is Double

        if (isStringPassed) {
            val listStringArgs = args.map { it.toString() }
            return exprObj.containsNoneString(listStringArgs)
        }

        if (areDoublesPassed) {
            val listDoubleArgs = args.map { it as Double }
            return exprObj.containsNoneDouble(listDoubleArgs)
        }

        return false
    }

    @JSGetter("NUMERIC")
    fun numeric(): Boolean {
        return exprObj.matchesFilter(AnswerType.NUMERIC)
    }

    @JSGetter("OPEN")
    fun open(): Boolean {
        return exprObj.matchesFilter(AnswerType.OPEN)
    }

    /**
     * The checks run in a fixed order. Undefined returns null and leaves the variable unchanged. A
     * null argument clears the variable. A NativeJavaObject is unwrapped, and then the value's
     * runtime type picks the typed setValue call.
     */
    @JSFunction
    fun set(arg: Any?): String? {
        if (Undefined.isUndefined(arg)) {
            return null
        }

        // Converts the result of a typed assignment to its string form
        fun setValue(a: Any?): String? {
            return when (a) {
                is String -> a
                is Date -> wrapDate(a).formatUtc()
                is Int, is Double -> a.toString()
                else -> null
            }
        }

        if (arg == null) {
            return exprObj.setValue(String::class.java as Class<String?>, null)
        }

        val unwrappedArg = if (arg is NativeJavaObject) {
            arg.unwrap()
        } else {
            arg
        }

        if (unwrappedArg is String) {
            return exprObj.setValue(String::class.java, unwrappedArg)
        }

        when (unwrappedArg) {
            is Int -> {
                // The local setValue turns the typed result into a string. A Boolean result, or
                // any type other than String, Date, Int or Double, gives null.
                return setValue(exprObj.setValue(Int::class.java, unwrappedArg))
            }
            is Double -> {
                // This is the remainder after dividing by 1. For 3.0 it is 0.0, so 3 is stored as
                // an Int; for 3.5 it is 0.5, so 3.5 is stored as a Double.
                val integerPart = unwrappedArg % 1

                if (integerPart == 0.0) {
                    return setValue(exprObj.setValue(Int::class.java, unwrappedArg.toInt()))
                }

                return setValue(exprObj.setValue(Double::class.java, unwrappedArg))
            }
            is Boolean -> {
                return setValue(exprObj.setValue(Boolean::class.java, unwrappedArg))
            }
            is List<*> -> {
                // Only the result of last() decides the branch; the values are then stored by their
                // toString form and the call returns null.
                val areStrings = unwrappedArg.last() is String
                // An empty list makes last() throw NoSuchElementException before this check.
                if (areStrings) {
                    exprObj.setValues(unwrappedArg.map { it.toString() })
                    return null
                } else {
                    throw ArgumentException(unwrappedArg, "set")
                }
            }
            else -> throw ArgumentException(listOf(arg.toString()), "set")
        }
    }

    /**
     * Replaces ScriptableObject's own size with the size of the wrapped variable.
     */
    @JSFunction
    override fun size(): Int {
        return exprObj.size
    }

    /**
     * Builds its result the same way as instruction(), but from the declarator's texts.
     */
    @JSFunction
    fun text(): String {
        val scriptExecutionContext = this.exprObj.context
        val scriptState = scriptExecutionContext.scriptState
        val surveyEngineJSBridge = scriptState
        val maxPageIndex = scriptExecutionContext.maxPageIndex

        val text = this.exprObj.declarator!!.texts

        return toPlainString(text, surveyEngineJSBridge, maxPageIndex)
    }

    @JSFunction
    fun toBoolean(): Boolean {
        return exprObj.hasValue()
    }

    @JSFunction
    fun toDate(): Date {
        throw UnsupportedFunctionException(this.exprObj, "toDate")
    }

    @JSFunction
    fun toDecimal(): Double {
        // NaN here means the variable has no numeric answer.
        val conversionResult = exprObj.getNumericValue()

        if (conversionResult.isNaN()) {
            throw ArgumentException(this.exprObj, "toDecimal function cannot be called on not answered question or question with not numeric answer")
        }

        return conversionResult
    }

    @JSFunction
    fun toInt(): Int {
        val conversionResult = exprObj.getNumericValue()

        if (conversionResult.isNaN()) {
            throw ArgumentException(this.exprObj, "toInt function cannot be called on not answered question or question with not numeric answer")
        }

        // Truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
        return conversionResult.toInt()
    }

    @JSFunction
    fun toNumber(): Double {
        // Unlike toDecimal and toInt, this returns NaN to the script instead of throwing.
        return exprObj.getNumericValue()
    }

    @JSFunction
    fun exprObjToString(): String? {
        return exprObj.toDisplayString()
    }

    /**
     * Falls back to an empty string when there is no display string.
     */
    override fun toString(): String {
        return exprObj.toDisplayString() ?: ""
    }

    @JSFunction
    fun union(): String {
        throw UnsupportedFunctionException(this.exprObj, "union")
    }

    /**
     * Must run after construction. It attaches the object to the scope and takes the prototype
     * registered under "ExprObj", through which scripts find the annotated functions.
     */
    fun load() {
        parentScope = scope

        prototype = getClassPrototype(scope, className)
    }

    @JSFunction
    fun value(): String? {
        return exprObj.getValue()
    }

    @JSFunction
    fun exprObjValues(emptyArr: NativeArray): NativeArray {
        // Each value is wrapped and loaded, unlike categories and labels, which are put into the
        // array as they are.
        val values = exprObj.values.map { RhinoExprObj(it, scope).apply { load() } }

        return combineArray(emptyArr, values)
    }

    @JSFunction
    fun valueLabel(arg: Any?): String? {
        // With no argument, or with null or undefined, this returns the label of the current
        // value.
        if (Undefined.isUndefined(arg) || arg == null) {
            return exprObj.getValueLabel()
        }

        val unwrappedArgument = when (arg) {
            is NativeJavaObject -> arg.unwrap()
            else -> arg
        }

        // The argument's string form is parsed as a Double and truncated, so "2" and 2.7 both
        // select position 2. A non-numeric string throws NumberFormatException.
        return exprObj.getValueLabelAt(unwrappedArgument.toString().toDouble().toInt())
    }

    @JSFunction
    fun year(): Int {
        throw UnsupportedFunctionException(this.exprObj, "year")
    }
}
