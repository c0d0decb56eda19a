/*
 * Records a program key together with a started flag and a published version number. The key is
 * fixed, while the flag and the version can be updated in place through setters. equals and
 * hashCode cover all three fields, so changing started or publishedVersion on an instance held in
 * a hash-based collection changes its hash.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramEntity {
    private String programKey;
    private boolean started;
    private long publishedVersion;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ProgramEntity) && (Intrinsics.areEqual(this.programKey, ((ProgramEntity)other).programKey))
                    && this.started == ((ProgramEntity)other).started
                    && this.publishedVersion == ((ProgramEntity)other).publishedVersion) {
                return true;
            }

            return false;
        }

        return true;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final void setPublishedVersion(long publishedVersion) {
        this.publishedVersion = publishedVersion;
    }

    public final void setStarted(boolean started) {
        this.started = started;
    }

    public final long getPublishedVersion() {
        return this.publishedVersion;
    }

    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public int hashCode() {
        int keyHash = (this.programKey != null ? this.programKey.hashCode() : 0) * 31;
        int startedHash = this.started ? 1 : 0;
        int combined = (keyHash + startedHash) * 31;
        // The long version is folded to an int by XORing its high and low 32-bit halves. For
        // example, 4294967297 (2^32 + 1) folds to 0, the same as version 0.
        return combined + (int)(this.publishedVersion ^ this.publishedVersion >>> 32);
    }

    @Override
    public String toString() {
        return "RoomProgramModel(programKey=" + this.programKey + ", started=" + this.started + ", publishedVersion=" + this.publishedVersion + ")";
    }

    public ProgramEntity(String programKey, boolean started, long publishedVersion) {
        super();
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        this.programKey = programKey;
        this.started = started;
        this.publishedVersion = publishedVersion;
    }
}
