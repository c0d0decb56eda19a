/*
 * Immutable row of a program: the owning server id, the program key, whether it was started, and
 * its published version, as ProgramDb returns from getProgram and getPrograms.
 */
package com.brabelia.mobilesdk.database.externals;

public final class Program {
    private final String serverId;
    private final String programKey;
    private final boolean started;
    private final long publishedVersion;

    public Program(String serverId, String programKey, boolean started, long publishedVersion) {
        this.serverId = serverId;
        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getProgramKey() {
        return programKey;
    }

    /**
     * ProgramDb.updateProgram takes only this flag; publishedVersion comes only with
     * createOrUpdate.
     */
    public final boolean getStarted() {
        return started;
    }

    public final long getPublishedVersion() {
        return publishedVersion;
    }

}
