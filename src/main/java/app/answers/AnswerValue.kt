/*
 * Lets the survey engine read an answer and move it to another declarator, while page code keeps
 * the value as text and asks for it as a String, Int or Double.
 */
package app.answers

import com.brabelia.mobilesdk.surveyengine.QuestionPageData
import survey.template.TableDescriptor

/**
 * One answer of a survey page as the page edits it: the declarator it belongs to and its value as
 * stored text, read back typed through get.
 */
class AnswerValue(private var declarator: TableDescriptor, var value: String?) : QuestionPageData {

    override fun getUpdatedValue(): String? = value

    override fun getDeclarator(): TableDescriptor = declarator

    override fun setDeclarator(tableDescriptor: TableDescriptor) {
        declarator = tableDescriptor
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T? {
        val text = value ?: return null
        // Null text, a class not listed, or text that does not parse, such as "12a" asked as Int,
        // all give null instead of throwing.
        return when (type) {
            String::class.java -> text
            Int::class.java, Integer::class.java -> text.toIntOrNull()
            Double::class.java, java.lang.Double::class.java -> text.toDoubleOrNull()
            else -> null
        } as T?
    }
}
