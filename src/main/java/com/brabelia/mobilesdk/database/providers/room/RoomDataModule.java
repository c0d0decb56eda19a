/*
 * Wires the database layer into a ServiceLocator. initialize reads the CoreModule from the setup
 * and fails without it. It then builds one DatabaseProvider from the application and the
 * CoreModule's PathService, constructs eight stores that share that provider, and registers each
 * under its domain interface. Each getter looks its store up by that interface. initialize must
 * run before getProvider$mobilesdk_release, which throws until the provider exists.
 */
package com.brabelia.mobilesdk.database.providers.room;

import android.app.Application;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.utils.ServiceLocator;

import app.services.PathService;

import provider.DatabaseProvider;

import app.database.PrefStore;
import app.database.ProgramPrefStore;
import app.database.ProgramStore;
import app.database.ResponseDbImpl;
import app.database.RoomRespondentStore;
import app.database.ScenarioDbImpl;
import app.database.ServerDbImpl;
import app.database.SurveyRepository;


public final class RoomDataModule extends ServiceLocator implements DataModule {
    /**
     * Set only by initialize, and shared by every store registered there.
     */
    private DatabaseProvider dbProvider;

    /**
     * Throws a checked Exception whose message has a fixed marker prefix if initialize has not yet
     * stored a provider; otherwise returns the same instance each time.
     */
    final public DatabaseProvider getProvider$mobilesdk_release() throws Exception {
        if (dbProvider == null) {
            String msg = "DbContext hasn't been initialized yet.";

            throw new Exception("\u2620\ufe0f" + ' ' + msg);
        }
        return dbProvider;
    }

    @Override
    public void initialize(Application app, BrabeliaSDK.Setup setup) throws Exception {
        CoreModule coreModule = setup.getCoreModule();
        // Without a CoreModule there is no PathService for the provider, so initialization stops
        // here and nothing is registered.
        if (coreModule == null) {
            String msg = "RoomDataModule requires CoreModule";
            throw new Exception("\u2620\ufe0f" + ' ' + msg);
        }

        PathService pathService = coreModule.getPath();

        // Every store below receives this single provider, so they all work against the same
        // database context.
        dbProvider = new DatabaseProvider(app, pathService);

        ServerDb serverDb = new ServerDbImpl(dbProvider);
        register(ServerDb.class, serverDb);

        SurveyDb surveyDb = new SurveyRepository(dbProvider);
        register(SurveyDb.class, surveyDb);

        PrefDb prefDb = new PrefStore(dbProvider);
        register(PrefDb.class, prefDb);

        RespondentDb respondentDb = new RoomRespondentStore(dbProvider);
        register(RespondentDb.class, respondentDb);

        ResponseDb responseDb = new ResponseDbImpl(dbProvider);
        register(ResponseDb.class, responseDb);

        ProgramDb programDb = new ProgramStore(dbProvider);
        register(ProgramDb.class, programDb);

        ProgramPrefDb programPrefDb = new ProgramPrefStore(dbProvider);
        register(ProgramPrefDb.class, programPrefDb);

        ScenarioDb scenarioDb = new ScenarioDbImpl(dbProvider);
        register(ScenarioDb.class, scenarioDb);
    }

    @Override
    public ServerDb getServer() {
        // Each getter returns whatever initialize registered under that interface key, for example
        // ServerDbImpl for ServerDb.
        return get(ServerDb.class);
    }

    @Override
    public SurveyDb getSurvey() {
        return get(SurveyDb.class);
    }

    @Override
    public PrefDb getPref() {
        return get(PrefDb.class);
    }

    @Override
    public RespondentDb getRespondent() {
        return get(RespondentDb.class);
    }

    @Override
    public ResponseDb getResponse() {
        return get(ResponseDb.class);
    }

    @Override
    public ProgramDb getProgram() {
        return get(ProgramDb.class);
    }

    @Override
    public ProgramPrefDb getProgramPref() {
        return get(ProgramPrefDb.class);
    }

    @Override
    public ScenarioDb getScenario() {
        return get(ScenarioDb.class);
    }

}
