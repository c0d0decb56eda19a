/*
 * Gson-mapped survey section with an id, a name, forward and backward exit state ids, and a list
 * of integer state ids. `equals`, `hashCode` and `toString` all cover the same five fields, so two
 * sections are equal only when every field matches. StatePackageInfo holds a list of these under
 * its "sec" key.
 */
package app.survey.model;

import java.util.List;

import strings.StringBuilderFactory;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SectionInfo {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("fwdExitId")
    private int forwardExitStateId;

    @SerializedName("bckExitId")
    private int backwardExitStateId;

    /**
     * Left null when the JSON has no "s" key; `equals` and `hashCode` both treat null as a valid
     * value.
     */
    @SerializedName("s")
    private List<Integer> states;

    public final int getBackwardExitStateId() {
        return this.backwardExitStateId;
    }

    public final int getForwardExitStateId() {
        return this.forwardExitStateId;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Integer> getStates() {
        return this.states;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionInfo)) return false;
        SectionInfo other = (SectionInfo) o;
        return id == other.id && Intrinsics.areEqual(name, other.name)
                && forwardExitStateId == other.forwardExitStateId
                && backwardExitStateId == other.backwardExitStateId
                && Intrinsics.areEqual(states, other.states);
    }

    @Override
    public int hashCode() {
        // Example: id 2, null name, forward 5, backward 1 and null states give 2, then 62, then
        // 1927, then 59738, and finally 1851878. Null fields count as 0, which keeps the hash
        // consistent with `areEqual` treating two nulls as equal.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + forwardExitStateId;
        result = 31 * result + backwardExitStateId;
        result = 31 * result + (states != null ? states.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as `SectionInfo(id=2, name=x, forwardExitStateId=5,
        // backwardExitStateId=1, states=[3, 4])`.
        return StringBuilderFactory.create("SectionInfo(id=").append(id).append(", name=").append(name)
                .append(", forwardExitStateId=").append(forwardExitStateId)
                .append(", backwardExitStateId=").append(backwardExitStateId)
                .append(", states=").append(states).append(")").toString();
    }
}
