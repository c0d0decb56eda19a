/*
 * Loads the survey definition for one package version. It builds
 * root/serverId/surveyId/packages/version/configs.json with PathService and parses that file as
 * JSON through FileService. Both collaborators are supplied to the constructor.
 */
package app.services;

import android.net.Uri;

import app.survey.model.SurveyDefinition;

import java.io.IOException;

public final class SurveyPackageService {
    public FileService fileService;
    public PathService pathService;

    public SurveyPackageService(FileService fileService, PathService pathService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileService, "fileService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pathService, "pathService");
        this.fileService = fileService;
        this.pathService = pathService;
    }

    public final SurveyDefinition fetchConfigs(String serverId, String surveyId, int i) throws IOException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverId, "serverId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(surveyId, "surveyId");
        // Example: server s1, survey 42 and version 3 read root/s1/42/packages/3/configs.json. A
        // missing file surfaces as an IOException from the read.
        Uri url = this.pathService.getPackageVersionUri(serverId, surveyId, i).buildUpon().appendPath("configs.json").build();
        FileService fileService = this.fileService;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(url, "url");
        return (SurveyDefinition) fileService.readJson(SurveyDefinition.class, url);
    }
}
