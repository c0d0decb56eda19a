/*
 * Parses JSON into a model with the Gson that JsonWrapping builds, after a null check on a
 * separate argument.
 */
package parsing;

import json.JsonWrapping;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a model from JSON through the Gson of JsonWrapping.
 */
public final class ModelParsing {

    private ModelParsing() {
    }

    /** Checks checked (named name) for null, then parses json into type. */
    public static <T> T fromJsonChecked(String checked, String name, String json, Class<T> type) {
        // A null checked throws here, with name in the message, before json is read.
        Intrinsics.checkNotNullParameter(checked, name);
        return JsonWrapping.gson().fromJson(json, type);
    }
}
