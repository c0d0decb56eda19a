/*
 * Base Gson serializer that asks a subclass which Type a value should be written as, then
 * serializes the value through the context as that Type. Errors are logged when the app context is
 * initialized and are then rethrown.
 */
package json.adapter;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.internal.bind.TreeTypeAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypedSerializer<ParentObj> implements JsonSerializer<ParentObj> {

    @Override
    public JsonElement serialize(ParentObj src, Type typeOfSrc, JsonSerializationContext context) {
        try {
            Intrinsics.checkNotNull(context);
            // processType receives the value itself, for example to pick its concrete subclass.
            // Returning the type this serializer is registered for would make context.serialize
            // call back into this method.
            Type processed = processType(src);
            JsonElement element = context.serialize(src, processed);
            Intrinsics.checkNotNullExpressionValue(element, "requireContext.serialize(src, processed)");
            return element;
        } catch (Exception error) {
            // stringPlus uses the value's string form, so src's toString runs inside this catch
            // while the message is built.
            String msg = Intrinsics.stringPlus("Serializer Fail: ", src);
            Intrinsics.checkNotNullParameter(msg, "message");
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼\ufe0f", ' ', msg, "PlatformLib", error);
            }
            throw error;
        }
    }

    public abstract Type processType(ParentObj src);

}
