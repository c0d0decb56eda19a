/*
 * Gson maps the JSON keys major, minor and uuid here, and any of them may be null.
 */
package app.trigger;

import com.google.gson.annotations.SerializedName;

public final class BeaconInfo {

    @SerializedName("major")
    public Integer major;
    @SerializedName("minor")
    public Integer minor;
    @SerializedName("uuid")
    public String uuid;
}
