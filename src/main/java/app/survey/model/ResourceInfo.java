/*
 * Gson-mapped key/value resource whose value comes from the JSON key "s". Equality, hashing and
 * the text form all use both fields, and each field may be null.
 */
package app.survey.model;

import strings.Strings;
import strings.StringBuilderFactory;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceInfo {
    @SerializedName("key")
    private String key;
    @SerializedName("s")
    private String value;

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceInfo)) return false;
        ResourceInfo other = (ResourceInfo) o;
        return Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so two instances with both fields null are equal and both hash
        // to 0.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as `ResourceInfo(key=k, value=v)`, with null fields printed as
        // "null".
        return Strings.concat(StringBuilderFactory.create("ResourceInfo(key=").append(key).append(", value="), value, ")");
    }
}
