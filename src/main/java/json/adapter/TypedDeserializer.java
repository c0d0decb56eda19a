package json.adapter;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;

import lf.n_2;
import lf.o_2;
import lf.p_2;
import lf.s_2;

import of.m_2;

import q8.b_2;

/**
 * Picks the concrete class from the JSON object's "type" field. getType maps that text, and
 * processType turns the result into the Type the context deserializes.
 */
abstract public class TypedDeserializer<ParentObj, EnumType> implements o_2<ParentObj> {

    @Override
    public ParentObj deserialize(p_2 json, Type typeOfT, n_2 context) {
        try {
            b_2.c(context);
            // A null element, a non-object or a missing "type" field all fail here. The catch
            // below logs and rethrows them.
            s_2 jsonObject = json == null ? null : json.e();
            b_2.c(jsonObject);
            String typeString = jsonObject.j("type").i();
            b_2.d(typeString, "!!.get(\"type\").asString");
            EnumType type = getType(typeString);
            Type processed = processType(type);
            return ((m_2.b_2) context).a(json, processed);
        } catch (Exception error) {
            String msg = b_2.j("Deserializer Fail: ", json == null ? null : json.toString());
            b_2.e(msg, "message");
            // Logging is skipped until AppContextHolder is initialized, but the error is rethrown
            // either way.
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼\ufe0f", ' ', msg, "PlatformLib", error);
            }
            throw error;
        }
    }

    public abstract EnumType getType(String typeString);

    public abstract Type processType(EnumType type);

}
