package auth;

import app.ui.fragments.ParameterChecks;

import j$.util.DesugarTimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.google.gson.annotations.SerializedName;

import util.DateHelper;

public final class AccessToken {
    @SerializedName("accessToken")
    private final String accessToken;
    @SerializedName("expireAtString")
    private final String expireAtString;
    @SerializedName("tokenType")
    private final String tokenType;

    /**
     * Empty token and type; the expiry string is built from the current time through DateHelper.
     */
    public AccessToken() {
        this("", DateHelper.of(DateHelper.of(new Date()).toDate()).format(), "");
    }

    public AccessToken(String accessToken, String expireAtString, String tokenType) {
        ParameterChecks.checkNotNull(accessToken, "accessToken", expireAtString, "expireAtString", tokenType, "tokenType");
        this.accessToken = accessToken;
        this.expireAtString = expireAtString;
        this.tokenType = tokenType;
    }

    /**
     * A fresh SimpleDateFormat is made per call because instances aren't thread-safe. The text
     * must be year-month-day, 'T', hours:minutes and a literal Z, read as UTC. Seconds or any
     * other shape throw ParseException.
     */
    public final Date getExpireDate() throws ParseException {
        TimeZone timeZone = DesugarTimeZone.getTimeZone("UTC");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
        format.setTimeZone(timeZone);
        return format.parse(expireAtString);
    }

    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * This is the token type, one space, then the token. For example, "Bearer" and "abc" give
     * "Bearer abc".
     */
    public final String getAuthorization() {
        return tokenType + " " + accessToken;
    }
}
