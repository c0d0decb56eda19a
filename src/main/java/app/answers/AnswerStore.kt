/*
 * Keeps survey answers as text, keyed by declarator id. register creates an entry from the value
 * in the survey state's temporary store. setValue overwrites an existing entry's text and also
 * files that entry in pageData, and getValue reads an entry back as the requested type. Both
 * setValue and getValue do nothing for ids that register has not added.
 */
package app.answers

import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import survey.engine.SurveyState
import survey.template.TableDescriptor
import util.ChartUtilsKt.wrapDate
import java.util.Date

class AnswerStore {
    var entries: MutableMap<String, AnswerValue> = mutableMapOf()
    var pageData: MutableMap<String, QuestionPageData> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getValue(type: Class<T>, declarator: TableDescriptor): T? {
        return if (entries.containsKey(declarator.declaratorId)) {
            entries[declarator.declaratorId]!!.get(type)
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun register(surveyState: SurveyState, declarator: TableDescriptor) {
        entries[declarator.declaratorId] =
            AnswerValue(declarator, surveyState.tempVariableStore.getValue(String::class.java, declarator))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> setValue(type: Class<T>, declarator: TableDescriptor, value: T?) {
        if (entries.containsKey(declarator.declaratorId)) {
            val entry = entries[declarator.declaratorId]!!
            // An Int or a Double becomes its toString text, and a Date becomes UTC-formatted text
            // through wrapDate. Any other type, or a null value, clears the stored text.
            entry.value = when (value) {
                is String -> value
                is Int -> value.toString()
                is Double -> value.toString()
                is Date -> wrapDate(value).formatUtc()
                else -> null
            }
            pageData[declarator.declaratorId] = entry
        }
    }
}
