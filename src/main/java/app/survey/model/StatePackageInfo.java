/*
 * Gson-mapped package of survey sections ("sec") and states keyed by integer id ("s"). The no-arg
 * constructor passes mask 3, so both start as an empty ArrayList and an empty LinkedHashMap.
 * `getState` resolves a state id to its StateInfo and throws CompositeException when the map has
 * no entry for it. `equals`, `hashCode` and `toString` cover both collections.
 */
package app.survey.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import strings.StringBuilderFactory;

import errors.CompositeException;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import util.Messages;

public final class StatePackageInfo {
    @SerializedName("sec")
    private final List<SectionInfo> sections;

    @SerializedName("s")
    private final Map<Integer, StateInfo> states;

    /**
     * Because of the null checks that follow, only a mask with both bits set completes. Mask 1,
     * for example, leaves `states` null and throws on "states".
     */
    public StatePackageInfo(List sections, Map states, int mask) {
        // values are taken only from the defaults; an unset bit leaves them null
        if ((mask & 1) != 0) sections = new ArrayList(); else sections = null;
        if ((mask & 2) != 0) states = new LinkedHashMap(); else states = null;
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(states, "states");
        this.sections = sections;
        this.states = states;
    }

    public StatePackageInfo() {
        this(null, null, 3);
    }

    public final List<SectionInfo> getSections() {
        return sections;
    }

    public final StateInfo getState(int surveyStateId) throws CompositeException {
        // The int is boxed to look up the map. A missing key and a key mapped to null both end in
        // the exception, with a message like "State does not exist: 7".
        StateInfo state = states.get(surveyStateId);
        if (state == null) {
            throw new CompositeException(Messages.concat("State does not exist: ", surveyStateId));
        }
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatePackageInfo)) return false;
        StatePackageInfo other = (StatePackageInfo) o;
        // Map equality ignores insertion order, so two packages whose maps were filled in
        // different orders still compare equal.
        return Intrinsics.areEqual(sections, other.sections) && Intrinsics.areEqual(states, other.states);
    }

    @Override
    public int hashCode() {
        int result = sections != null ? sections.hashCode() : 0;
        result = 31 * result + (states != null ? states.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("StatePackageInfo(sections=").append(sections).append(", states=")
                .append(states).append(")").toString();
    }
}
