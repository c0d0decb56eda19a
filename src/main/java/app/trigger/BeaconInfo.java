package app.trigger;

import serialization.Code;

public final class BeaconInfo {

    @Code("major")
    private Integer major;
    @Code("minor")
    private Integer minor;
    @Code("uuid")
    private String uuid;
}
