/*
 * Represents a choice question's answer in one of two modes fixed at construction: mode 0 holds a
 * single coded answer in the base variable, and mode 1 is a set of categories whose answers live
 * in per-category sub-expression variables. Each override checks the mode first, then delegates to
 * the base class, walks the declarator's children, or throws UnsupportedFunctionException. Mode 1
 * methods reach sub-expressions through resolveSubExpr, which fills the cache map. Domain labels
 * and values are computed once and kept in codes and names. In mode 0, setValue clears the cached
 * label so getValueLabel recomputes it.
 */
package app.survey.values;

import android.util.Log;

import app.survey2.SurveyEngineBridge;
import com.brabelia.mobilesdk.surveyengine.AnswerRole;
import com.brabelia.mobilesdk.surveyengine.AnswerType;
import com.brabelia.mobilesdk.surveyengine.TransformType;
import errors.ArgumentException;
import errors.CompositeException;
import errors.UnsupportedFunctionException;
import survey.engine.SurveyState;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;
import survey.template.BaseDeclarator;
import survey.template.DeclaratorEntry;
import survey.template.TableDescriptor;
import survey.template.TextDeclarator;
import util.MiscUtilsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

/* Mode 0 is a coded question, mode 1 a compound one. */
public final class ChoiceValue extends SurveyVariable {
    /**
     * Holds the domain labels built by getDomainLabels, despite its name; null until first
     * computed and not reset here.
     */
    public List<String> codes;
    /**
     * Chooses coded (0) or compound (1) behavior for every override; it does not change after
     * construction.
     */
    public final int mode;
    // Mode 1: sub-expression values by code. Mode 0: the cached value label.
    public Object cache;
    /**
     * Holds the domain codes built by getDomainValues; null until first computed.
     */
    public List<String> names;

    /**
     * Returns the variable for one category of a compound answer. It reuses the script state's
     * local value stored under the declarator id plus qualifiers, or else loads the question and
     * creates the node. Any failure, including a missing question or declarator, is logged only
     * when debug logging is on and yields null. Non-null results are stored in cache under the
     * entry's code, so this must only run in mode 1, where cache is a map.
     */
    public SurveyVariable resolveSubExpr(SurveyState surveyState, DeclaratorEntry declaratorEntry) {
        SurveyEngineBridge scriptState = surveyState.scriptState;
        String questionId = this.source.getId();
        String declaratorId = declaratorEntry.getDeclaratorId();
        List<String> qualifiers = this.qualifiers;
        String key = scriptState.appendQualifiers(declaratorId, qualifiers);
        SurveyVariable subExprObj;
        // The key includes the qualifiers, so the same declarator under different qualifiers
        // resolves to separate variables.
        if (((Map) scriptState.localValues).containsKey(key)) {
            subExprObj = (SurveyVariable) ((Map) scriptState.localValues).get(key);
        } else {
            try {
                SurveyNode node = surveyState.dataContext.loadQuestion(questionId);
                QuestionDefinition question = node instanceof QuestionDefinition ? (QuestionDefinition) node : null;
                if (question == null || !question.hasDeclarator(declaratorId)) {
                    throw new ArgumentException("Not able to create SubExprObj: Question=" + questionId + ", Decl=" + declaratorId);
                }
                subExprObj = scriptState.createNode(question, question.getDeclarator(declaratorId), qualifiers);
            } catch (Exception e) {
                if (app.richtext.Logger2.LogFlags.debugEnabled) {
                    Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", e);
                }
                subExprObj = null;
            }
        }
        if (subExprObj != null) {
            ((Map) this.cache).put(declaratorEntry.getCode(), subExprObj);
        }
        return subExprObj;
    }

    public ChoiceValue(SurveyState surveyState, SurveyNode surveyNode, TableDescriptor tableDescriptor, List<String> list, int mode) {
        super(surveyState, surveyNode, tableDescriptor, list);
        this.mode = mode;
        // Only mode 1 starts with a map; in mode 0 cache stays null until getValueLabel stores a
        // label.
        if (mode == 1) {
            this.cache = new LinkedHashMap();
        }
    }

    @Override
    public String getStringValue() {
        if (this.mode == 1) {
            // sneakyThrow never actually returns a value; writing throw in front of it lets the
            // compiler treat this branch as ending.
            throw sneakyThrow(new UnsupportedFunctionException(this, "get"));
        }
        return super.getStringValue();
    }

    @Override
    public String getValue() {
        if (this.mode == 0) {
            return getStringValue();
        }
        throw sneakyThrow(new UnsupportedFunctionException(this, "value"));
    }

    @Override
    public String getValueLabel() {
        if (this.mode != 0) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "valueLabel"));
        }
        // The label is memoized; setValue resets it to null so that a changed answer is relabeled
        // on the next call.
        String str = (String) this.cache;
        if (str != null) {
            return str;
        }
        String valueLabelAt = getValueLabelAt(this.context.maxPageIndex);
        this.cache = valueLabelAt;
        return valueLabelAt;
    }

    @Override
    public double getNumericValue() {
        if (this.mode == 1) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "toNumber"));
        }
        return super.getNumericValue();
    }

    @Override
    public boolean matchesFilter(AnswerType answerType) {
        if (this.mode == 0) {
            // Coded mode matches only CODED and compound matches only COMPOUND; getInvalidValue
            // names the same type.
            return answerType == AnswerType.CODED;
        }
        return answerType == AnswerType.COMPOUND;
    }

    @Override
    public String getInvalidValue() {
        if (this.mode == 0) {
            return "CODED";
        }
        return "COMPOUND";
    }

    @Override
    public boolean hasValue() {
        if (this.mode == 1) {
            // A compound answer has a value when at least one category is answered.
            return getSize() > 0;
        }
        return super.hasValue();
    }

    @Override
    public List<String> getMembers() {
        // Compound members are the answered codes; coded members are a one-item list holding the
        // value, or an empty list when there is none.
        if (this.mode != 0) {
            return getCategories();
        }
        if (hasValue()) {
            String value = getValue();
            if (value != null) {
                return CollectionsKt.mutableListOf(value);
            }
        }
        return new ArrayList();
    }

    @Override
    public String getValueLabelAt(int i) {
        if (this.mode != 0) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "valueLabel"));
        }
        // Reads the stored code, then finds the child declarator with that code. A stored code
        // that no child has raises NoSuchElementException, and a matching child that is not a
        // TextDeclarator yields null.
        String str = (String) this.context.tempVariableStore.readValue(String.class, this.declarator, this.qualifiers);
        if (str != null) {
            Iterator<? extends BaseDeclarator> it = this.declarator.children.iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                BaseDeclarator declarator = it.next();
                if (Objects.equals(declarator.getCode(), str)) {
                    TextDeclarator textDeclarator = declarator instanceof TextDeclarator ? (TextDeclarator) declarator : null;
                    if (textDeclarator == null) {
                        return null;
                    }
                    return MiscUtilsKt.toPlainString(textDeclarator.getText(), this.context.scriptState, i);
                }
            }
        } else if ((TransformType) this.context.scriptState.dataStore != TransformType.EXPR) {
            return this.context.logState.noResponseText(i);
        } else {
            return null;
        }
    }

    @Override
    public String toDisplayString() {
        TransformType transformType = TransformType.EXPR;
        // In compound mode under EXPR, the answered codes are joined with commas; a limit of -1
        // means no truncation.
        if (this.mode != 0) {
            if ((TransformType) this.context.scriptState.dataStore == transformType) {
                return CollectionsKt.joinToString(getCategories(), ",", "", "", -1, "...", null);
            }
            // Joins only the answered categories' labels, using commas and putting AND before the
            // last one. For [A, B, C], index 0 adds "A, ", index 1 (size-2) adds "B AND " and
            // index 2 adds "C", giving "A, B AND C". Two labels give "A AND B", and one label
            // gives just that label.
            List<String> categoryLabels = getCategoryLabels();
            int i = 0;
            String str = "";
            for (Object next : categoryLabels) {
                int i2 = i + 1;
                if (i >= 0) {
                    str = str + ((String) next);
                    if (i < categoryLabels.size() - 2) {
                        str = str + ", ";
                    }
                    if (i == categoryLabels.size() - 2) {
                        str = str + " AND ";
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // No answered categories leaves an empty string, which is replaced by the no-response
            // text.
            return (str.length() == 0 ? 1 : 0) != 0 ? this.context.logState.noResponseText(this.context.maxPageIndex) : str;
        } else if ((TransformType) this.context.scriptState.dataStore == transformType) {
            return getStringValue();
        } else {
            return getValueLabel();
        }
    }

    @Override
    public boolean isIncluded(String str) {
        // In mode 1, a code counts as included when its sub-expression has a value, and getItem
        // throws NoSuchElementException for a code that no child declares. In mode 0, the code
        // must equal the single stored value.
        if (this.mode != 0) {
            SurveyVariable item = getItem(str);
            if (item != null) {
                return item.hasValue();
            }
            return false;
        }
        return hasValue() && Objects.equals(str, getValue());
    }

    @Override
    public boolean containsAll(List list) throws UnsupportedFunctionException {
        // An empty list is vacuously contained and returns true; coded answers do not support this
        // check.
        if (this.mode == 1) {
            Iterable<String> iterable = (Iterable) list;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (String code : iterable) {
                    if (!isIncluded(code)) {
                        return false;
                    }
                }
            }
            return true;
        }
        throw new UnsupportedFunctionException(this, "all");
    }

    @Override
    public int getSize() {
        // Counts the answered categories, recomputed through getCategories on each call.
        if (this.mode == 1) {
            return getCategories().size();
        }
        // the base call is not expected to return
        super.getSize();
        throw null;
    }

    @Override
    public List<String> getDomainLabels() {
        // Coded labels come from the TextDeclarator children's text, skipping group headers. They
        // are rendered at maxPageIndex and kept in codes for later calls.
        if (this.mode == 0) {
            List<String> list = this.codes;
            if (list == null) {
                pushScope();
                SurveyState surveyState = this.context;
                int maxPageIndex = surveyState.maxPageIndex;
                SurveyEngineBridge scriptState = surveyState.scriptState;
                ArrayList arrayList = new ArrayList();
                for (Object next : this.declarator.children) {
                    if (((BaseDeclarator) next).getType() != AnswerRole.GROUP_HEADER) {
                        if (!(next instanceof TextDeclarator)) {
                            next = null;
                        }
                        TextDeclarator textDeclarator = (TextDeclarator) next;
                        if (textDeclarator != null) {
                            arrayList.add(MiscUtilsKt.toPlainString(textDeclarator.getText(), scriptState, maxPageIndex));
                        }
                    }
                }
                popScope();
                this.codes = arrayList;
                list = arrayList;
            }
            return list;
        }
        // Compound labels come from each resolved sub-expression. Entries that fail to resolve are
        // left out, so this list can be shorter than getDomainValues and its positions may not
        // line up with it.
        List<String> list2 = this.codes;
        if (list2 == null) {
            pushScope();
            ArrayList arrayList2 = new ArrayList();
            list2 = arrayList2;
            for (Object next2 : this.declarator.children) {
                if (((BaseDeclarator) next2).getType() != AnswerRole.GROUP_HEADER) {
                    if (!(next2 instanceof DeclaratorEntry)) {
                        next2 = null;
                    }
                    DeclaratorEntry declaratorEntry = (DeclaratorEntry) next2;
                    if (declaratorEntry != null) {
                        SurveyVariable subExpr = resolveSubExpr(this.context, declaratorEntry);
                        if (subExpr != null) {
                            arrayList2.add(subExpr.getLabel());
                        }
                    }
                }
            }
            popScope();
            this.codes = list2;
        }
        return list2;
    }

    @Override
    public List<String> getDomainValues() {
        // Compound values are the codes of every DeclaratorEntry child, whether it resolves or
        // not; they are kept in names.
        if (this.mode != 0) {
            List<String> list = this.names;
            if (list == null) {
                pushScope();
                ArrayList arrayList = new ArrayList();
                for (Object next : this.declarator.children) {
                    if (((BaseDeclarator) next).getType() != AnswerRole.GROUP_HEADER) {
                        if (!(next instanceof DeclaratorEntry)) {
                            next = null;
                        }
                        DeclaratorEntry declaratorEntry = (DeclaratorEntry) next;
                        if (declaratorEntry != null) {
                            arrayList.add(declaratorEntry.getCode());
                        }
                    }
                }
                popScope();
                this.names = arrayList;
                list = arrayList;
            }
            return list;
        }
        // Coded values are the codes of the TextDeclarator children, again skipping group headers.
        List<String> list2 = this.names;
        if (list2 == null) {
            pushScope();
            ArrayList arrayList2 = new ArrayList();
            for (Object next2 : this.declarator.children) {
                if (((BaseDeclarator) next2).getType() != AnswerRole.GROUP_HEADER) {
                    if (!(next2 instanceof TextDeclarator)) {
                        next2 = null;
                    }
                    TextDeclarator textDeclarator = (TextDeclarator) next2;
                    if (textDeclarator != null) {
                        arrayList2.add(textDeclarator.getCode());
                    }
                }
            }
            popScope();
            this.names = arrayList2;
            list2 = arrayList2;
        }
        return list2;
    }

    @Override
    public List<String> getCategoryLabels() {
        if (this.mode != 1) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "categoriesLabels"));
        }
        // Unlike the domain lists, this is rebuilt on every call and keeps only categories whose
        // sub-expression has a value.
        pushScope();
        ArrayList arrayList = new ArrayList();
        for (Object next : this.declarator.children) {
            if (((BaseDeclarator) next).getType() != AnswerRole.GROUP_HEADER) {
                if (!(next instanceof DeclaratorEntry)) {
                    next = null;
                }
                DeclaratorEntry declaratorEntry = (DeclaratorEntry) next;
                if (declaratorEntry != null) {
                    SurveyVariable subExpr = resolveSubExpr(this.context, declaratorEntry);
                    if (subExpr != null && subExpr.hasValue()) {
                        arrayList.add(subExpr.getLabel());
                    }
                }
            }
        }
        popScope();
        return arrayList;
    }

    @Override
    public List<String> getCategories() {
        if (this.mode != 1) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "categories"));
        }
        // Uses the same walk and filter as getCategoryLabels but collects codes, so the i-th code
        // matches the i-th label when nothing changes between the two calls.
        pushScope();
        ArrayList arrayList = new ArrayList();
        for (Object next : this.declarator.children) {
            if (((BaseDeclarator) next).getType() != AnswerRole.GROUP_HEADER) {
                if (!(next instanceof DeclaratorEntry)) {
                    next = null;
                }
                DeclaratorEntry declaratorEntry = (DeclaratorEntry) next;
                if (declaratorEntry != null) {
                    SurveyVariable subExpr = resolveSubExpr(this.context, declaratorEntry);
                    if (subExpr != null && subExpr.hasValue()) {
                        arrayList.add(declaratorEntry.getCode());
                    }
                }
            }
        }
        popScope();
        return arrayList;
    }

    @Override
    public boolean containsNoneString(List list) {
        // Returns false on the first included code, and an empty list gives true. Both modes go
        // through isIncluded, so only its test differs.
        if (this.mode != 0) {
            Iterable<String> iterable = (Iterable) list;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (String code : iterable) {
                    if (isIncluded(code)) {
                        return false;
                    }
                }
            }
            return true;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            if (isIncluded((String) it.next())) {
                return false;
            }
        }
    }

    @Override
    public SurveyVariable getItem(String str) {
        // A cached sub-expression is returned directly. Otherwise the first child with the code
        // decides: a DeclaratorEntry is resolved (and so cached), any other child gives null, and
        // no match throws NoSuchElementException.
        if (this.mode == 1) {
            if (((Map) this.cache).containsKey(str)) {
                return (SurveyVariable) ((Map) this.cache).get(str);
            }
            Iterator<? extends BaseDeclarator> it = this.declarator.children.iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                BaseDeclarator declarator = it.next();
                if (Objects.equals(declarator.getCode(), str)) {
                    DeclaratorEntry declaratorEntry = declarator instanceof DeclaratorEntry ? (DeclaratorEntry) declarator : null;
                    if (declaratorEntry != null) {
                        return resolveSubExpr(this.context, declaratorEntry);
                    }
                    return null;
                }
            }
        } else {
            // the base call is not expected to return
            super.getItem(str);
            throw null;
        }
    }

    @Override
    public List<SurveyVariable> getValues() {
        // Returns every resolved sub-expression, answered or not, in child order.
        if (this.mode != 1) {
            throw sneakyThrow(new UnsupportedFunctionException(this, "values"));
        }
        pushScope();
        ArrayList arrayList = new ArrayList();
        for (Object next : this.declarator.children) {
            if (((BaseDeclarator) next).getType() != AnswerRole.GROUP_HEADER) {
                if (!(next instanceof DeclaratorEntry)) {
                    next = null;
                }
                DeclaratorEntry declaratorEntry = (DeclaratorEntry) next;
                if (declaratorEntry != null) {
                    SurveyVariable subExpr = resolveSubExpr(this.context, declaratorEntry);
                    if (subExpr != null) {
                        arrayList.add(subExpr);
                    }
                }
            }
        }
        popScope();
        return arrayList;
    }

    @Override
    public boolean containsAnyString(List list) {
        // Stops at the first included code; an empty list gives false.
        if (this.mode != 0) {
            Iterable<String> iterable = (Iterable) list;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (String code : iterable) {
                    if (isIncluded(code)) {
                        return true;
                    }
                }
            }
            return false;
        }
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (isIncluded((String) it.next())) {
                return true;
            }
        }
    }

    @Override
    public void setValues(List<String> list) throws CompositeException, UnsupportedFunctionException, errors.ValueAssignmentException {
        // Clears every category first, so codes absent from the list end up unset, then sets "1"
        // for each listed code. Codes outside the domain are skipped, which also keeps getItem
        // from throwing. For a domain [a, b, c] and a list [b, x]: a and c become null, b becomes
        // "1", and x is ignored.
        if (this.mode == 1) {
            List domainValues = getDomainValues();
            Iterator it = domainValues.iterator();
            while (it.hasNext()) {
                SurveyVariable item = getItem((String) it.next());
                if (item != null) {
                    item.setValue(String.class, null);
                }
            }
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                String str = (String) it2.next();
                if (domainValues.contains(str)) {
                    SurveyVariable item2 = getItem(str);
                    if (item2 != null) {
                        item2.setValue(String.class, "1");
                    }
                }
            }
            return;
        }
        throw new UnsupportedFunctionException(this, "set");
    }

    @Override
    public <T> String setValue(Class<T> cls, T obj) throws CompositeException, UnsupportedFunctionException, errors.ValueAssignmentException {
        if (this.mode != 0) {
            throw new UnsupportedFunctionException(this, "set");
        }
        // Clears the memoized label after storing, so getValueLabel reflects the new answer.
        String superSetValue = super.setValue(cls, obj);
        this.cache = null;
        return superSetValue;
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
