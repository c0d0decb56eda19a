/*
 * Base Gson deserializer for objects whose JSON carries a "type" string. A subclass maps that
 * string to an enum value and then to a concrete Type, and the same JSON is deserialized as that
 * Type. Any failure is logged when the app context is initialized and is then rethrown unchanged.
 */
package json.adapter;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import kotlin.jvm.internal.Intrinsics;

abstract public class TypedDeserializer<ParentObj, EnumType> implements JsonDeserializer<ParentObj> {

    @Override
    public ParentObj deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            Intrinsics.checkNotNull(context);
            JsonObject jsonObject = json == null ? null : json.getAsJsonObject();
            Intrinsics.checkNotNull(jsonObject);
            // The "type" member must be present and readable as a string. If it is missing, get
            // returns null, the call fails, and control lands in the catch below.
            String typeString = jsonObject.get("type").getAsString();
            Intrinsics.checkNotNullExpressionValue(typeString, "!!.get(\"type\").asString");
            EnumType type = getType(typeString);
            Type processed = processType(type);
            // Example: for {"type":"circle"}, getType("circle") yields a subclass's enum value,
            // and processType maps it to a class such as a Circle type. The whole object, type
            // field included, is then read as that class. If processType returned the type this
            // deserializer is registered for, context.deserialize would call back into this
            // method.
            return context.deserialize(json, processed);
        } catch (Exception error) {
            // json may be null here if the first null check failed, which gives "Deserializer
            // Fail: null".
            String msg = Intrinsics.stringPlus("Deserializer Fail: ", json == null ? null : json.toString());
            Intrinsics.checkNotNullParameter(msg, "message");
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼\ufe0f", ' ', msg, "PlatformLib", error);
            }
            throw error;
        }
    }

    public abstract EnumType getType(String typeString);

    public abstract Type processType(EnumType type);

}
