/*
 * Base formatter settings shared by every formatter class here: a name and a FormatterType. The
 * nested serializer and deserializer map a FormatterType to one of five concrete subclasses, with
 * DefaultFormatterCdl as the fallback, so the type field, not the Java class, decides which class
 * is used. toJson passes the object to ViewUtilsKt.wrapObject, and Companion.fromJson hands a
 * string to LookupInvoker.resolveValue and casts the result.
 */
package com.brabelia.horizonapp.generated.formatters;

import util.ViewUtilsKt;

import java.lang.reflect.Type;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

public class FormatterCdl {
    @SerializedName("name")
    private String name = "";
    @SerializedName("type")
    private FormatterType type = FormatterType.UNKNOWN;

    // Picks the concrete subclass to serialize from the formatter's type.
    public static final class FormatterCdlSerializer extends TypedSerializer<FormatterCdl> {
        @Override
        public Type processType(FormatterCdl src) {
            // UNKNOWN has no case below, so it keeps this default; for example, a
            // NumberFormatterCdl whose type is still UNKNOWN gets DefaultFormatterCdl here.
            Class resultType = DefaultFormatterCdl.class;

            switch (src.getType()) {
                case VALUE:
                    resultType = ValueFormatterCdl.class;
                    break;
                case COLOR:
                    resultType = ColorFormatterCdl.class;
                    break;
                case TEXT:
                    resultType = TextFormatterCdl.class;
                    break;
                case DATE:
                    resultType = DateFormatterCdl.class;
                    break;
                case NUMBER:
                    resultType = NumberFormatterCdl.class;
                    break;
            }

            return resultType;
        }
    }

    // Picks the concrete subclass to deserialize into; unknown or missing types fall back to the default formatter.
    public static final class FormatterCdlDeserializer extends TypedDeserializer<FormatterCdl, FormatterType> {
        @Override
        public FormatterType getType(String typeString) {
            // fromRaw returns null for text that matches no constant's raw value, such as "chart",
            // and processType then falls back to DefaultFormatterCdl; "date" gives DATE and so
            // DateFormatterCdl.
            return FormatterType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(FormatterType type) {
            Class resultType = DefaultFormatterCdl.class;

            if (type != null) {
                switch (type) {
                    case VALUE:
                        resultType = ValueFormatterCdl.class;
                        break;
                    case COLOR:
                        resultType = ColorFormatterCdl.class;
                        break;
                    case TEXT:
                        resultType = TextFormatterCdl.class;
                        break;
                    case DATE:
                        resultType = DateFormatterCdl.class;
                        break;
                    case NUMBER:
                        resultType = NumberFormatterCdl.class;
                        break;
                }
            }

            return  resultType;
        }
    }

    public FormatterCdl() {

    }

    public FormatterCdl(String name, FormatterType type) {
        this.name = name;
        this.type = type;
    }

    public final String getName() {
        return name;
    }

    public final FormatterType getType() {
        return type;
    }


    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(FormatterType type) {
        this.type = type;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        public final FormatterCdl fromJson (String jsonString) {
            // The cast throws ClassCastException if the returned object is non-null and not a
            // FormatterCdl or one of its subclasses.
            return (FormatterCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, FormatterCdl.class);
        }
    }

}
