/*
 * Gson-mapped survey state holding the list of actions read from the JSON key "ac". Equality and
 * hashing go through that list alone.
 */
package app.survey.model;

import java.util.List;

import strings.StringBuilderFactory;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StateInfo {
    @SerializedName("ac")
    private List<ActionInfo> actions;

    public final List<ActionInfo> getActions() {
        return this.actions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StateInfo)) return false;
        StateInfo other = (StateInfo) o;
        return Intrinsics.areEqual(actions, other.actions);
    }

    @Override
    public int hashCode() {
        // A null list hashes as 0. ActionInfo does not override `equals` or `hashCode`, so lists
        // only compare equal when they hold the same ActionInfo instances.
        return actions != null ? actions.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("StateInfo(actions=").append(actions).append(")").toString();
    }
}
