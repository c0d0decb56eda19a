/*
 * Immutable access token whose three string fields Gson maps to JSON by their SerializedName keys.
 * The token type and token are joined into one header-style string, and the stored expiry string
 * is parsed to a Date only when asked. The no-argument constructor leaves the token strings empty
 * and formats the current time for the expiry.
 */
package auth;

import checks.ArgumentChecks;


import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

import platform.util.DateValue;

public final class AccessToken {
    @SerializedName("accessToken")
    private final String accessToken;
    @SerializedName("expireAtString")
    private final String expireAtString;
    @SerializedName("tokenType")
    private final String tokenType;

    public AccessToken() {
        this("", new DateValue(new Date(), 0).formatUtc(), "");
    }

    public AccessToken(String accessToken, String expireAtString, String tokenType) {
        ArgumentChecks.checkAll(accessToken, "accessToken", expireAtString, "expireAtString", tokenType, "tokenType");
        this.accessToken = accessToken;
        this.expireAtString = expireAtString;
        this.tokenType = tokenType;
    }

    public final Date getExpireDate() throws ParseException {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // The pattern has minute precision and a literal Z, so text with seconds fails with
        // ParseException at the colon after the minutes. Building a new formatter on each call
        // keeps SimpleDateFormat's mutable parse state from being shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.parse(expireAtString);
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getAuthorization() {
        // Example: tokenType "Bearer" and accessToken "abc" give "Bearer abc".
        return tokenType + " " + accessToken;
    }
}
