/*
 * Binds a script string to a numeric scenario id under a program key. The program key and the
 * script must be non-null, and the shown methods offer no way to change any field after
 * construction. equals and hashCode both use all three fields.
 */
package db.entity;

import kotlin.jvm.internal.Intrinsics;

public final class ScenarioEntity {
    private String programKey;
    private long scenarioId;
    private String script;

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ScenarioEntity) && (Intrinsics.areEqual(this.programKey, ((ScenarioEntity)other).programKey)) && this.scenarioId == ((ScenarioEntity)other).scenarioId && (Intrinsics.areEqual(this.script, ((ScenarioEntity)other).script))) {
                return true;
            }
            return false;
        }

        return true;
    }

    public final String getProgramKey() {
        return this.programKey;
    }

    public final long getScenarioId() {
        return this.scenarioId;
    }

    public final String getScript() {
        return this.script;
    }

    @Override
    public int hashCode() {
        int scriptHash = 0;
        int programKeyHash = (this.programKey != null ? this.programKey.hashCode() : 0) * 0x1F;
        int scenarioIdHash = (int)(this.scenarioId ^ this.scenarioId >>> 0x20);
        if(this.script != null) {
            scriptHash = this.script.hashCode();
        }

        // The program key hash, already multiplied by 31, is added to the folded scenario id
        // before a second multiply by 31, and then the script hash is added. Program key hash p,
        // id 2 and script hash s give (p * 31 + 2) * 31 + s.
        return (programKeyHash + scenarioIdHash) * 0x1F + scriptHash;
    }

    @Override
    public String toString() {
        return "RoomScenarioModel(programKey=" + this.programKey + ", scenarioId=" + this.scenarioId + ", script=" + this.script + ")";
    }

    public ScenarioEntity(String programKey, long scenarioId, String script) {
        super();
        Intrinsics.checkNotNullParameter(programKey, "programKey");
        Intrinsics.checkNotNullParameter(script, "script");
        this.programKey = programKey;
        this.scenarioId = scenarioId;
        this.script = script;
    }
}
