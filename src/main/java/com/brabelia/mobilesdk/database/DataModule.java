/*
 * Eight getters, each returning the store for one table group: servers, surveys, preferences,
 * respondents, responses, programs, program preferences and scenarios. Code reaches storage
 * through these getters instead of building stores, so a different DataModule swaps every store at
 * once.
 */
package com.brabelia.mobilesdk.database;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.database.domain.PrefDb;
import com.brabelia.mobilesdk.database.domain.ProgramDb;
import com.brabelia.mobilesdk.database.domain.ProgramPrefDb;
import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.domain.ScenarioDb;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;

/**
 * The SDK's storage module: one store per table group, set up by initialize during
 * BrabeliaSDK.Setup.configure. RoomDataModule is the default.
 */
public interface DataModule extends BrabeliaSDK.Module {
    ServerDb getServer();

    SurveyDb getSurvey();

    PrefDb getPref();

    RespondentDb getRespondent();

    ResponseDb getResponse();

    ProgramDb getProgram();

    ProgramPrefDb getProgramPref();

    ScenarioDb getScenario();
}
