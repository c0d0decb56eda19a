/*
 * Links survey declarators to stored answer values and to the script engine. createNode turns a
 * declarator's type bits into a value object. readValue and writeValue route by flag 0x20: flagged
 * declarators use localValues keyed by declarator id alone. All others use dataStore keyed by
 * buildKey, which joins the ids and each loop label with its resolved loop id. dataStore holds a
 * SurveyDataStore or a TransformType depending on the constructor, and runCodeResult switches it
 * while a script runs.
 */
package app.survey2;

import app.dashboard.state.DrillDownDataStore;
import app.survey.values.ChoiceValue;
import app.survey.values.DichotomyValue;
import app.survey.values.NumericValue;
import app.survey.values.OpenValue;
import app.survey.values.SurveyVariable;
import binding.TabBarBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.surveyengine.AnswerFlags;
import com.brabelia.mobilesdk.surveyengine.TransformType;
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;
import errors.ArgumentException;
import format.StringConcat;
import survey.nodes.SurveyNode;
import strings.StringBuilderFactory;
import survey.template.TableDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public final class SurveyEngineBridge extends TabBarBinding {
    public Object dataStore;
    public Object localValues;

    /**
     * This constructor puts a TransformType in dataStore and a plain map in localValues.
     */
    public SurveyEngineBridge() {
        super(3);
        this.localValues = new LinkedHashMap<>();
        this.dataStore = TransformType.EXPR;
    }

    /**
     * The store given here backs non-transient declarators.
     */
    public SurveyEngineBridge(SurveyDataStore surveyDataStore) {
        super(3);
        this.dataStore = surveyDataStore;
        this.localValues = new DrillDownDataStore();
    }

    public SurveyVariable createNode(SurveyNode surveyScope, TableDescriptor tableDescriptor, List<String> list) throws ArgumentException {
        SurveyVariable dichotomyValue;
        // Only the bits in AnswerFlags.mask choose the type. 1 and 16 both give ChoiceValue, with
        // 0 and 1 respectively as the last argument. 2 gives DichotomyValue, 4 OpenValue and 8
        // NumericValue.
        int i = tableDescriptor.specifierFlags & AnswerFlags.mask;
        if (i == 1) {
            return new ChoiceValue(getKxeRuntime(), surveyScope, tableDescriptor, CollectionsKt.toList(list), 0);
        }
        if (i == 4) {
            dichotomyValue = new OpenValue(getKxeRuntime(), surveyScope, tableDescriptor, CollectionsKt.toList(list));
        } else {
            if (i == 8) {
                return new NumericValue(getKxeRuntime(), surveyScope, tableDescriptor, CollectionsKt.toList(list));
            }
            if (i != 2) {
                if (i == 16) {
                    return new ChoiceValue(getKxeRuntime(), surveyScope, tableDescriptor, CollectionsKt.toList(list), 1);
                }
                // Any other masked value, including 0, is rejected. The message includes the
                // declarator id and the type number.
                throw new ArgumentException(StringBuilderFactory.create("Invalid declarator type: Decl=").append(tableDescriptor.declaratorId).append(", Type=").append(i).toString());
            }
            dichotomyValue = new DichotomyValue(getKxeRuntime(), surveyScope, tableDescriptor, CollectionsKt.toList(list));
        }
        return dichotomyValue;
    }

    public String appendQualifiers(String str, List<String> list) {
        if (list.isEmpty()) {
            return str;
        }
        // For example, "Q1" with ["a", "b"] gives "Q1%a%b". A limit of -1 means the list is never
        // cut short.
        return str + '%' + CollectionsKt.joinToString(list, "%", "", "", -1, "...", null);
    }

    /**
     * Builds "<declaratorId>_<tableId>" and then appends ",label=value" for each label, taking
     * values from list at the same index. For example, labels [loop1] and list ["3"] give
     * "Q1_T,loop1=3". The list needs at least as many items as there are labels, or list.get
     * throws.
     */
    public String buildKey(TableDescriptor declarator, List<String> list) {
        String next;
        String str = declarator.declaratorId + '_' + declarator.tableId;
        Iterator<String> it = declarator.labels.iterator();
        for (int i = 0; it.hasNext(); i++) {
            next = it.next();
            // Only fires if the index overflows past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            str = str + ',' + next + '=' + list.get(i);
        }
        return str;
    }

    public ScriptExecutor scriptExecutor() {
        return getKxeRuntime().module.getScriptExecutor();
    }

    public <T> T readValue(Class<T> cls, TableDescriptor declarator, List<String> list) {
        SurveyDataStore surveyDataStore;
        String key;
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(list, "loopQualifyArgs");
        // Loop qualifiers are resolved against the declarator's labels before the key is built.
        // The local store ignores them.
        List<String> i = getKxeRuntime().timerState.resolveLoopIds(declarator.labels, list);
        // Flag 0x20 marks transient declarators, which are kept in the local values store
        if ((declarator.specifierFlags & 0x20) != 0) {
            surveyDataStore = (SurveyDataStore) this.localValues;
            key = declarator.declaratorId;
        } else {
            surveyDataStore = (SurveyDataStore) this.dataStore;
            key = buildKey(declarator, i);
        }
        return (T) surveyDataStore.get(cls, key);
    }

    public <T> T getValue(Class<T> type, TableDescriptor declarator) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        // An empty qualifier list means no loop context is supplied.
        return readValue(type, declarator, new ArrayList<>());
    }

    /**
     * Switches dataStore to XLAT for the call and then puts the previous value back. The script
     * called is "runcode_", then i, then "__()".
     */
    public String runCodeResult(int i) {
        TransformType transformType = (TransformType) this.dataStore;
        this.dataStore = TransformType.XLAT;
        String code = StringConcat.of("runcode_", i, "__()");
        String runResult = scriptExecutor().runResult(String.class, code);
        this.dataStore = transformType;
        return runResult;
    }

    public <T> void writeValue(TableDescriptor declarator, List<String> list, T t) {
        SurveyDataStore surveyDataStore;
        String key;
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        Intrinsics.checkNotNullParameter(list, "loopQualifyArgs");
        SurveyEngineBridge bridge = getKxeRuntime().scriptState;
        Objects.requireNonNull(bridge);
        bridge.localValues = new LinkedHashMap<>();
        List<String> i = getKxeRuntime().timerState.resolveLoopIds(declarator.labels, list);
        // Same store and key routing as readValue, so a value written here is read back through
        // the same key.
        if ((declarator.specifierFlags & 0x20) != 0) {
            surveyDataStore = (SurveyDataStore) this.localValues;
            key = declarator.declaratorId;
        } else {
            surveyDataStore = (SurveyDataStore) this.dataStore;
            key = buildKey(declarator, i);
        }
        surveyDataStore.set(key, t);
    }

    public <T> void setValue(TableDescriptor declarator, T t) {
        Intrinsics.checkNotNullParameter(declarator, "declarator");
        // Writes with an empty qualifier list, mirroring getValue.
        writeValue(declarator, new ArrayList<>(), t);
    }
}
