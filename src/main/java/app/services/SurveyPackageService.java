package app.services;

import android.net.Uri;

import app.survey.model.SurveyDefinition;

import java.io.IOException;

/**
 * Loads survey definitions from the package folders laid out by PathService.
 */
public final class SurveyPackageService {
    public FileService fileService;
    public PathService pathService;

    public SurveyPackageService(FileService fileService, PathService pathService) {
        q8.b_2.e(fileService, "fileService");
        q8.b_2.e(pathService, "pathService");
        this.fileService = fileService;
        this.pathService = pathService;
    }

    public final SurveyDefinition fetchConfigs(String serverId, String surveyId, int i) throws IOException {
        q8.b_2.e(serverId, "serverId");
        q8.b_2.e(surveyId, "surveyId");
        // Example: server s1, survey 42 and version 3 give <root>/s1/42/packages/3/configs.json.
        Uri url = this.pathService.getPackageVersionUri(serverId, surveyId, i).buildUpon().appendPath("configs.json").build();
        FileService fileService = this.fileService;
        q8.b_2.d(url, "url");
        return (SurveyDefinition) fileService.readJson(SurveyDefinition.class, url);
    }
}
