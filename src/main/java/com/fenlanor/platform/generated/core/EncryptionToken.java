/*
 * Carries four strings, stored under the JSON keys c, i, s and v through Gson's SerializedName,
 * and converts itself to and from JSON text. toJson hands the object to JsonWrapping for
 * serialization. Companion.fromJson passes the text, the parameter name and the target class to
 * LookupInvoker.resolveValue.
 */
package com.fenlanor.platform.generated.core;

import app.reflect.LookupInvoker;

import com.google.gson.annotations.SerializedName;

import json.JsonWrapping;

public class EncryptionToken {
    @SerializedName("c")
    private final String cipher;
    @SerializedName("i")
    private final String iv;
    @SerializedName("s")
    private final String salt;
    @SerializedName("v")
    private final String version;
    public static final EncryptionToken.Companion Companion = new EncryptionToken.Companion();

    public EncryptionToken() {
        // The no-argument form fills every field with an empty string, so no field starts out
        // null.
        this("", "", "", "");
    }

    public final String getC() {
        return this.cipher;
    }

    public final String getI() {
        return this.iv;
    }

    public final String getS() {
        return this.salt;
    }

    public final String getV() {
        return this.version;
    }

    public EncryptionToken(String cipher, String iv, String salt, String version) {
        this.cipher = cipher;
        this.iv = iv;
        this.salt = salt;
        this.version = version;
    }

    public final String toJson() {
        // Wraps this instance and serializes it, so the output uses the single-letter keys above.
        return JsonWrapping.wrapObject(this).serialize();
    }

    public static final class Companion {
        private Companion() {
        }

        public final EncryptionToken fromJson(String jsonString) {
            return (EncryptionToken) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, EncryptionToken.class);
        }
    }
}
