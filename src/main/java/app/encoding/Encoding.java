/*
 * Wraps a required name as a value object: equality, hash code and text form all depend on the
 * name alone. Two instances with the same name are therefore interchangeable, including as map
 * keys.
 */
package app.encoding;

import java.util.Objects;

/**
 * Immutable named encoding.
 */
public final class Encoding {

    public final String name;

    public Encoding(String name) {
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Encoding)) {
            return false;
        } else {
            return this.name.equals(((Encoding) other).name);
        }
    }

    @Override
    public int hashCode() {
        // Mixing a fixed constant into the name's hash stays consistent with equals, because only
        // the name feeds both methods.
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Encoding{name=\"");
        builder.append(this.name);
        builder.append("\"}");
        return builder.toString();
    }
}
