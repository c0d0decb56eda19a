package json.adapter;

import app.data.LogHelper;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;

import lf.j_2;
import lf.p_2;
import lf.v_2;
import lf.w_2;

import of.f_2;
import of.m_2;

import q8.b_2;

/**
 * Serializes src as the Type that processType picks for it, through a tree writer, so the result
 * is a JSON element rather than text.
 */
public abstract class TypedSerializer<ParentObj> implements w_2<ParentObj> {

    @Override
    public p_2 serialize(ParentObj src, Type typeOfSrc, v_2 context) {
        try {
            b_2.c(context);
            Type processed = processType(src);
            j_2 gson = ((m_2.b_2) context).this$0.c;
            f_2 writer = new f_2();
            gson.i(src, processed, writer);
            p_2 element = writer.d0();
            b_2.d(element, "requireContext.serialize(src, processed)");
            return element;
        } catch (Exception error) {
            String msg = b_2.j("Serializer Fail: ", src);
            b_2.e(msg, "message");
            // Logging needs AppContextHolder to be initialized; the rethrow happens regardless.
            if (AppContextHolder.initialized) {
                LogHelper.logError("‼\ufe0f", ' ', msg, "PlatformLib", error);
            }
            throw error;
        }
    }

    public abstract Type processType(ParentObj src);

}
