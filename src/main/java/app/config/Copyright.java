package app.config;

import com.google.gson.annotations.SerializedName;

/**
 * The year stays 0 until assigned.
 */
public final class Copyright {

    @SerializedName("year")
    private long year;

    public final long getYear() {
        return this.year;
    }

}
