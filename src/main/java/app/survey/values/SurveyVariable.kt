/*
 * Wraps one survey variable, identified by its declarator and qualifiers, and reads and writes its
 * value through the survey state's temporary variable store. setValue turns supported inputs into
 * a string and runs question answers through the event dispatcher's checks. It then writes the
 * result and clears the read cache, so the next getStringValue fetches it again. pushScope and
 * popScope add and remove one loop level on the timer state's loop history and are meant to be
 * called in pairs. Most other operations throw UnsupportedFunctionException here and are open so
 * subclasses can override them.
 */
package app.survey.values

import com.brabelia.mobilesdk.surveyengine.AnswerType
import com.brabelia.mobilesdk.surveyengine.PageVisibility
import errors.CompositeException
import errors.UnsupportedFunctionException
import errors.ValueAssignmentException
import survey.engine.SurveyState
import survey.nodes.QuestionDefinition
import survey.nodes.SurveyNode
import survey.template.TableDescriptor
import util.toPlainString
import util.ChartUtilsKt.wrapDate
import java.util.Date
import java.util.Locale

open class SurveyVariable(
  @JvmField var context: SurveyState,
  @JvmField val source: SurveyNode,
  @JvmField val declarator: TableDescriptor?,
  @JvmField val qualifiers: List<String>,
) {
  /**
   * cacheValid and cachedValue hold the last store read; setValue resets cacheValid so its own
   * write is picked up on the next read.
   */
  var cacheValid = false
  var cachedValue: String? = ""

  /**
   * Needs a declarator. Its labels and this variable's qualifiers are pushed as one level, and
   * loop values are rebuilt so later lookups see that level.
   */
  fun pushScope() {
    val loopManager = context.timerState
    val history = loopManager.loopHistory
    history.idStack.add(declarator!!.labels)
    history.qualifierStack.add(qualifiers)
    loopManager.buildLoopValues()
  }

  @Throws(ValueAssignmentException::class, UnsupportedFunctionException::class, CompositeException::class)
  open fun <T : Any?> setValue(type: Class<T>, value: T): String? {
    // Recoded variables cannot be assigned; this check runs before any conversion or store write.
    if (declarator!!.mode === PageVisibility.RECODED) {
      throw UnsupportedFunctionException(this, "set")
    }
    // Types other than String, Date, Int or Double leave validated null, and then null is written
    // to the store.
    var validated: String? = null
    if (value is String) {
      validated = value
    } else if (value is Date) {
      // Dates are stored as UTC-formatted text.
      validated = wrapDate(value).formatUtc()
    } else if (value is Int) {
      validated = value.toString()
    } else if (value is Double) {
      validated = value.toString()
    }
    val node = source
    if (node is QuestionDefinition) {
      val validator = context.eventDispatcher
      // Lowercasing both sides with the default locale makes the interviewer id match regardless
      // of case.
      val name = declarator.declaratorId.lowercase(Locale.getDefault())
      // The interviewer id is stored as given; every other value has to pass the validation rules
      if (name != "CapiInterviewerId".lowercase(Locale.getDefault())) {
        val rules = context.pageState
        var checked: String? = null
        if (validated != null) {
          // Checks run in order: numeric, then stored code, then text length. Each runs only if
          // the earlier one passed, and the first failure's message is stored in place of the
          // value.
          var result = validator.validateNumeric(node, declarator, validated, rules.handlingInvalidNumericData)
          if (result.valid) {
            result = validator.validateStoredCode(node, declarator, validated, rules.handlingUndefinedPrecodes)
          }
          checked = if (result.valid) {
            val answerResult = validator.truncateText(node, validated, rules.handlingOversizedTexts)
            if (answerResult.valid) validated else answerResult.message
          } else {
            result.message
          }
        }
        // For a null input checked stays null, so null is stored.
        validated = checked
      }
    }
    // The store is written even when validation failed, holding the failure message.
    context.tempVariableStore.writeValue(declarator, qualifiers, validated)
    cacheValid = false
    return validated
  }

  open fun getStringValue(): String? {
    if (!cacheValid) {
      cachedValue = context.tempVariableStore
        .readValue(String::class.java, declarator, qualifiers)
      cacheValid = true
    }
    return cachedValue
  }

  open fun getNumericValue(): Double {
    val stringValue = getStringValue()
    // Null or non-numeric text gives NaN, e.g. "12.5" gives 12.5 and "abc" gives NaN, so callers
    // test with isNaN.
    return if (stringValue != null && stringValue.toDoubleOrNull() != null) stringValue.toDouble() else Double.NaN
  }

  open fun getValue(): String? {
    throw UnsupportedFunctionException(this, "value")
  }

  open val invalidValue: String
    get() = "INVALID"
  open val values: List<SurveyVariable>
    get() {
      throw UnsupportedFunctionException(this, "values")
    }

  open val size: Int
    get() {
      throw UnsupportedFunctionException(this, "size")
    }

  /**
   * Both null and the empty string count as no value.
   */
  open fun hasValue(): Boolean {
    val value = getStringValue()
    return value != null && value.length != 0
  }

  open fun getValueLabel(): String? {
    throw UnsupportedFunctionException(this, "valueLabel")
  }

  open fun getValueLabelAt(point: Int): String? {
    throw UnsupportedFunctionException(this, "valueLabel")
  }

  open val categories: List<String?>
    get() {
      throw UnsupportedFunctionException(this, "categories")
    }

  open fun isBetween(lowerBound: Double, upperBound: Double): Boolean {
    throw UnsupportedFunctionException(this, "between")
  }

  /**
   * Returns false rather than throwing, so a base variable matches no filter.
   */
  open fun matchesFilter(flags: AnswerType?): Boolean {
    return false
  }

  open val categoryLabels: List<String?>
    get() {
      throw UnsupportedFunctionException(this, "categoriesLabels")
    }

  @Throws(UnsupportedFunctionException::class)
  open fun containsAnyDouble(values: List<Double>): Boolean {
    throw UnsupportedFunctionException(this, "anyDouble")
  }

  @Throws(UnsupportedFunctionException::class)
  open fun containsAnyString(values: List<String?>): Boolean {
    throw UnsupportedFunctionException(this, "anyString")
  }

  @Throws(UnsupportedFunctionException::class)
  open fun containsNoneDouble(values: List<Double>): Boolean {
    throw UnsupportedFunctionException(this, "noneDouble")
  }

  @Throws(UnsupportedFunctionException::class)
  open fun containsNoneString(values: List<String?>): Boolean {
    throw UnsupportedFunctionException(this, "noneString")
  }

  open fun isIncluded(value: String?): Boolean {
    throw UnsupportedFunctionException(this, "inc")
  }

  @Throws(UnsupportedFunctionException::class)
  open fun containsAll(values: List<String?>): Boolean {
    throw UnsupportedFunctionException(this, "all")
  }

  open fun getItem(code: String): SurveyVariable? {
    throw UnsupportedFunctionException(this, "item")
  }

  open val domainLabels: List<String?>
    get() {
      throw UnsupportedFunctionException(this, "domainLabels")
    }

  @Throws(ValueAssignmentException::class, UnsupportedFunctionException::class, CompositeException::class)
  open fun setValues(values: List<String>) {
    throw UnsupportedFunctionException(this, "set")
  }

  open val domainValues: List<String?>
    get() {
      throw UnsupportedFunctionException(this, "domainValues")
    }

  open val members: List<String>
    get() {
      throw UnsupportedFunctionException(this, "members")
    }

  /**
   * Pops both stacks together and rebuilds loop values from what remains, undoing one earlier
   * pushScope.
   */
  fun popScope() {
    val loopManager = context.timerState
    val history = loopManager.loopHistory
    history.idStack.pop()
    history.qualifierStack.pop()
    loopManager.buildLoopValues()
  }

  open fun toDisplayString(): String? {
    throw UnsupportedFunctionException(this, "toString")
  }

  /**
   * Renders the declarator's instructions as plain text, using the script state and the survey's
   * maximum page index; it needs a declarator.
   */
  val label: String
    get() = toPlainString(declarator!!.instructions, context.scriptState, context.maxPageIndex)
}
