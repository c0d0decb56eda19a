package app.trigger;

import com.google.gson.annotations.SerializedName;

public final class BeaconInfo {

    @SerializedName("major")
    private Integer major;
    @SerializedName("minor")
    private Integer minor;
    @SerializedName("uuid")
    private String uuid;
}
