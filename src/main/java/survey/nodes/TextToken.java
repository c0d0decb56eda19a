/*
 * One token of a text item, holding a string value and its ValueKind. equals and hashCode both use
 * the value and the type, and either may be null. Tokens therefore compare by content, and
 * TextItem's list equality depends on this.
 */
package survey.nodes;

import com.google.gson.annotations.SerializedName;

import com.brabelia.mobilesdk.surveyengine.ValueKind;

import java.util.Objects;

/**
 * Part of text item
 */
public final class TextToken {

    /**
     * Token value
     */
    @SerializedName("v") private final String value;

    /**
     * Token type
     */
    @SerializedName("t") private final ValueKind type;

    public TextToken(
        final String value,
        final ValueKind type
    ) {
        this.value = value;
        this.type = type;
    }

    public final ValueKind getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextToken)) return false;

        TextToken other = (TextToken) o;
        // Two tokens that both have a null value and a null type are equal.
        return Objects.equals(value, other.value) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, so a token with a null value and a non-null type hashes to
        // type.hashCode() alone.
        return (value != null ? value.hashCode() : 0) * 31 + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("TextToken(value=")
            .append(value)
            .append(", type=")
            .append(type)
            .append(")")
            .toString();
    }
}
