/*
 * Describes one survey question, read by Gson from short JSON keys. After deserialization,
 * `onJsonPostProcess` binds each declarator to this question and registers it in the current
 * engine context's declarations. `isHiddenByMask` runs a generated script function named after the
 * mask id. Declarator lookups lowercase the id with the default locale, so only lowercase map keys
 * can match.
 */
package survey.nodes

import app.survey.json.GsonFactory
import com.brabelia.mobilesdk.core.framework.JsonPostProcessable
import com.brabelia.mobilesdk.surveyengine.PageVisibility
import com.brabelia.mobilesdk.surveyengine.ValidationType
import errors.CompositeException
import com.google.gson.annotations.SerializedName
import survey.constraints.Constraint
import survey.engine.SurveyState
import survey.template.TableDescriptor
import java.util.Locale

open class QuestionDefinition : SurveyNode(), JsonPostProcessable {
    @SerializedName("dt")
    lateinit var dataType: PageVisibility
        private set

    @SerializedName("const")
    lateinit var constraints: List<Constraint>
        private set

    @SerializedName("cleanOnMasking")
    var cleanOnMasking = false
        private set

    @SerializedName("lq")
    lateinit var loopQualifiers: List<String/* qualifier name*/>
        private set

    @SerializedName("decl")
    lateinit var declarators: Map<String, TableDescriptor>
        private set

    @SerializedName("maskId")
    @Suppress("unused")
    private var questionMaskId = 0      // 0 means No mask attached

    fun isHiddenByMask(engineContext: SurveyState): Boolean {
        return when (questionMaskId) {
            0 -> false
            else -> !engineContext.scriptState.scriptExecutor().runResult(Boolean::class.java,
                    "runcode_${questionMaskId}__()")
        }
    }

    // 'JsonPostProcessable'
    override fun onJsonPostProcess() {
        // Later entries with the same key overwrite earlier ones in the shared declarations map.
        for (declRecord in declarators) {
            declRecord.value.bindDeclaratorId(this, declRecord.key)

            // Requires an engine context to be set during parsing; `!!` throws otherwise.
            val ctx = GsonFactory.getEngineContext()!!
            ctx.dataContext.declarations[declRecord.key] = declRecord.value
        }
    }


    fun getConstraintsOfType(type: ValidationType) =
            constraints.filter { it.type == type }

    @Throws(CompositeException::class)
    fun getDeclarator(id: String): TableDescriptor {
        val key = id.lowercase(Locale.getDefault())
        if (!hasDeclarator(key))
            // Throws the checked-style `CompositeException` so callers must handle an unknown id.
            throw CompositeException("Cannot find declarator: $key")

        return declarators[key]!!
    }

    fun hasDeclarator(id: String) = declarators.containsKey(id.lowercase(Locale.getDefault()))

    val rootDeclarator: TableDescriptor
        get() {
            // The root declarator is the one keyed by this node's own `id`, lowercased.
            val key = id.lowercase(Locale.getDefault())
            if (!hasDeclarator(id))
                throw CompositeException("Cannot find root declarator: $key")

            return declarators[key]!!
        }
}
