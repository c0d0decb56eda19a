/*
 * toJsValue converts plain Java objects, and entityToValue converts Statement trees, recursing
 * into array children. They treat null differently, Value.NULL against Value.UNDEFINED. On a type
 * it does not map, toJsValue throws IllegalArgumentException, and entityToValue throws
 * IllegalArgumentException for ordinal 0 and IllegalStateException above 4.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import app.data2.ArrayValue;
import app.data2.BooleanValue;
import app.data2.NumberValue;
import app.data2.Statement;
import app.data2.StringValue;
import app.data2.Value;
import strings.Strings;

/**
 * Conversions into Play services measurement's interpreter values, which R8 had merged into
 * SdkUtils. The value classes have no public name, so the file stays out of the build.
 */
public class MeasurementValues {

    /**
     * Integer, Long and Double all become double numbers, so longs above 2^53 lose precision. Any
     * other type, including Float, throws.
     */
    public static Value toJsValue(Object obj) {
        if (obj == null) {
            return Value.NULL;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue(((Number) obj).doubleValue());
        }
        if (obj instanceof Long) {
            // For example, 9007199254740993L becomes 9007199254740992.0, the nearest double.
            return new NumberValue((double) ((Number) obj).longValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue((double) ((Number) obj).intValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue(((Boolean) obj).booleanValue());
        }
        throw new IllegalArgumentException("Invalid value type");
    }

    /**
     * Null gives UNDEFINED, not NULL. Branches follow the type's ordinal, so reordering that enum
     * changes which branch runs. A missing string gives EMPTY, while a missing number or boolean
     * gives a value wrapping null. Arrays convert their children recursively.
     */
    public static Value entityToValue(Statement statement) {
        if (statement == null) {
            return Value.UNDEFINED;
        }
        int ordinal = statement.getType().ordinal();
        // Ordinal 0 is refused here, and ordinals above 4 fall through to the
        // IllegalStateException at the end.
        if (ordinal == 0) {
            throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
        if (ordinal == 1) {
            if (statement.hasString()) {
                return new StringValue(statement.getString());
            }
            return Value.EMPTY;
        }
        if (ordinal == 2) {
            if (statement.hasNumber()) {
                return new NumberValue(statement.getNumber());
            }
            return new NumberValue((Double) null);
        }
        if (ordinal == 3) {
            if (statement.hasBoolean()) {
                return new BooleanValue(statement.getBoolean());
            }
            return new BooleanValue((Boolean) null);
        }
        if (ordinal == 4) {
            // Children are converted depth-first through this same method, so a null child becomes
            // UNDEFINED inside the array.
            List<Statement> children = statement.getChildren();
            ArrayList<Value> values = new ArrayList<>();
            for (Statement child : children) {
                values.add(entityToValue(child));
            }
            // The array keeps the statement's name alongside its converted values.
            return new ArrayValue(statement.getName(), values);
        }
        String text = String.valueOf(statement);
        // "Invalid entity: " is 16 characters long, so the builder's capacity fits the prefix plus
        // the text exactly.
        throw new IllegalStateException(Strings.concat(new StringBuilder(text.length() + 16), "Invalid entity: ", text));
    }
}
