/*
 * Wraps a DataModule and forwards each table accessor to it. A process-wide copy lives in the
 * static instance, which outside code must assign before Companion.getInstance or TriggerManager
 * read it.
 */
package app.db;

import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;

import kotlin.jvm.internal.Intrinsics;

public final class DbContext {

    public final DataModule database;

    /**
     * Null until assigned. Every reader either throws or reports "not configured" while it stays
     * null.
     */
    public static DbContext instance;

    public DbContext(DataModule database) {
        this.database = database;
    }

    /**
     * Each getter asks the DataModule again on every call and keeps nothing itself.
     */
    public final ProgramDb getProgram() {
        return this.database.getProgram();
    }

    public final ProgramPrefDb getProgramPref() {
        return this.database.getProgramPref();
    }

    public final RespondentDb getRespondent() {
        return this.database.getRespondent();
    }

    public final ResponseDb getResponse() {
        return this.database.getResponse();
    }

    public final ScenarioDb getScenario() {
        return this.database.getScenario();
    }

    public final ServerDb getServer() {
        return this.database.getServer();
    }

    public final SurveyDb getSurvey() {
        return this.database.getSurvey();
    }

    public static final class Companion {

        /**
         * Returns the configured instance or throws a plain checked Exception with a
         * skull-prefixed message. sneakyThrow lets that checked exception escape without a throws
         * clause, so callers must catch Exception rather than RuntimeException to handle it.
         */
        public static final DbContext getInstance() {
            try {
                DbContext instance = DbContext.instance;
                if (instance != null) {
                    return instance;
                }
                Intrinsics.checkNotNullParameter("DbContext is not configured. Please configure.", "message");
                throw new Exception("☠️" + ' ' + "DbContext is not configured. Please configure.");
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
