/*
 * Maps HTTP-style status codes to enum constants, each keeping its int in raw and using the same
 * number as its Gson serialized name. The nested deserializer reads a JSON number and looks it up
 * through Companion.fromRaw, which scans the constants in declaration order. A null element or an
 * unlisted code gives UNKNOWN, whose raw value is -1.
 */
package com.fenlanor.platform.generated.core;

import app.data.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import net.brimeza.AppContextHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public enum ApiStatusCode {
    @SerializedName("-1") UNKNOWN(-1),
    @SerializedName("200") OK(200),
    @SerializedName("304") NOT_MODIFIED(304),
    @SerializedName("400") BAD_REQUEST(400),
    @SerializedName("401") UNAUTHORIZED(401),
    @SerializedName("403") FORBIDDEN(403),
    @SerializedName("404") NOT_FOUND(404),
    @SerializedName("500") SERVER_ERROR(500),
    @SerializedName("503") SERVICE_UNAVAILABLE(503);

    public static final ApiStatusCode.Companion Companion = new ApiStatusCode.Companion();

    private final int raw;

    private ApiStatusCode(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    public final String toText() {
        // Returns the constant's name, such as NOT_FOUND, not its numeric code.
        return this.toString();
    }

    public static final class ApiStatusCodeEnumDeserializer implements JsonDeserializer<ApiStatusCode> {
        @Override
        public ApiStatusCode deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            try {
                Integer value;
                if (element == null) {
                    value = null;
                } else {
                    // getAsInt throws for a non-numeric element, and the catch below handles that.
                    value = element.getAsInt();
                }

                if (value == null) {
                    return ApiStatusCode.UNKNOWN;
                } else {
                    int raw = value;
                    ApiStatusCode code = ApiStatusCode.Companion.fromRaw(raw);
                    if (code == null) {
                        // An unlisted code such as 418 matches no constant and becomes UNKNOWN
                        // instead of null.
                        code = ApiStatusCode.UNKNOWN;
                    }

                    return code;
                }
            } catch (Exception exception) {
                String message = "Deserializer Enum Fail: " + (element != null ? element.toString() : null);
                // The failure is logged only once the app context is set up, and the exception is
                // rethrown either way, so Gson reports it.
                if (AppContextHolder.initialized) {
                    LogHelper.logError("\u203c\ufe0f", ' ', message, "PlatformLib", exception);
                }

                throw exception;
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final ApiStatusCode fromRaw(int raw) {
            ApiStatusCode[] data = ApiStatusCode.values();

            for (int i = 0; i < data.length; ++i) {
                ApiStatusCode item = data[i];
                if (item.getRaw() == raw) {
                    return item;
                }
            }

            // Returns null when nothing matches; the deserializer turns that into UNKNOWN.
            return null;
        }

        public final List<Integer> values() {
            ApiStatusCode[] data = ApiStatusCode.values();
            // The list is sized to the constant count and follows declaration order, from -1 up to
            // 503.
            ArrayList<Integer> list = new ArrayList<>(data.length);
            for (ApiStatusCode item : data) {
                list.add(item.getRaw());
            }

            return list;
        }
    }
}
