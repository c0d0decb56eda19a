/*
 * Mutable holder for the server id and program key that identify a trigger. Kotlin null checks in
 * the constructor and in both setters make either field reject null at once.
 */
package com.brabelia.mobilesdk.trigger;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerInfo {
    private String programKey;
    private String serverId;

    public TriggerInfo(String serverId, String programKey) {
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        this.serverId = serverId;
        this.programKey = programKey;
    }

    public final String getProgramKey() {
        return programKey;
    }

    public final String getServerId() {
        return serverId;
    }

    /**
     * The "<set-?>" text is the parameter name that Kotlin's check puts in the thrown exception.
     */
    public final void setProgramKey(String programKey) {
        Intrinsics.checkNotNullParameter(programKey, "<set-?>");
        this.programKey = programKey;
    }

    public final void setServerId(String serverId) {
        Intrinsics.checkNotNullParameter(serverId, "<set-?>");
        this.serverId = serverId;
    }
}
