/*
 * Does housekeeping for surveys stored on the device: it removes outdated package files, deletes
 * the files and database rows of deleted respondents and surveys, recreates the temp directory and
 * opens GET connections. Each method looks up the DbContext.instance and ServiceHub.instance
 * singletons and throws an Exception as soon as one of them is null. syncSurveys drives the
 * per-survey work by calling removeStaleFiles and then cleanupDeletedRespondents for each survey.
 * Direct java.io.File changes are made while holding the FileService object's monitor.
 */
package app.sync;

import android.net.Uri;

import com.brabelia.mobilesdk.database.domain.RespondentDb;
import com.brabelia.mobilesdk.database.domain.SurveyDb;
import com.brabelia.mobilesdk.database.externals.Survey;
import com.brabelia.mobilesdk.database.externals.SurveyRespondent;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

import app.db.DbContext;
import app.services.FileService;
import app.services.PathService;
import app.services.ServiceHub;
import app.util.AndroidHelpers;

public class SurveySyncer {

    public SurveySyncer(int kind) {
    }

    public void syncSurveys() throws Exception {
        DbContext dbContext = DbContext.instance;
        if (dbContext == null) throw new Exception("☠️ " + "DbContext is not configured. Please configure.");
        List<Survey> surveyList = dbContext.getSurvey().getSurveyList();

        // There is no per-survey catch, so an exception for one survey stops the loop and leaves
        // the remaining surveys for a later call.
        for (Survey survey : surveyList) {
            String serverId = survey.getServerId();
            String surveyId = survey.getSurveyId();

            removeStaleFiles(survey);
            cleanupDeletedRespondents(serverId, surveyId);
        }
    }

    public void removeStaleFiles(Survey survey) throws Exception {
        // Entries are matched by name without extension. With package version 3, both 3.zip and a
        // directory named 3 are kept, while 2.zip or a directory named 2 is deleted.
        String packageVersion = String.valueOf(survey.getPackageVersion());
        ServiceHub coreContext = ServiceHub.instance;
        if (coreContext == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        Uri packagesUri = coreContext.path().getPackagesUri(
                survey.getServerId(),
                survey.getSurveyId()
        );
        ServiceHub coreContext1 = ServiceHub.instance;
        if (coreContext1 == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        FileService fileService = coreContext1.file();
        // keep only the entries that match the current package version
        synchronized (fileService) {
            File packagesDir = new File(AndroidHelpers.getPathOrEmpty(packagesUri));
            if (packagesDir.exists() && packagesDir.isDirectory()) {
                File[] files = packagesDir.listFiles();
                // listFiles returns null when the directory cannot be listed, and then nothing is
                // deleted.
                if (files != null) {
                    for (File file : files) {
                        if (!Intrinsics.areEqual(FilesKt.getNameWithoutExtension(file), packageVersion)) {
                            // Deletes directories together with their contents. The boolean result
                            // is ignored, so a partial failure leaves files in place without
                            // raising an error.
                            FilesKt.deleteRecursively(file);
                        }
                    }
                }
            }
        }
    }

    public void cleanupDeletedRespondents(String serverId, String surveyId) throws Exception {
        ServiceHub coreContext = ServiceHub.instance;
        if (coreContext == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        PathService pathService = coreContext.path();
        ServiceHub coreContext2 = ServiceHub.instance;
        if (coreContext2 == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        FileService fileService = coreContext2.file();
        DbContext dbContext = DbContext.instance;
        if (dbContext == null) throw new Exception("☠️ " + "DbContext is not configured. Please configure.");
        RespondentDb respondentDb = dbContext.getRespondent();

        DbContext dbContext2 = DbContext.instance;
        if (dbContext2 == null) throw new Exception("☠️ " + "DbContext is not configured. Please configure.");
        List<SurveyRespondent> deletedRespondentList = dbContext2.getRespondent().getDeletedRespondents(serverId, surveyId);
        // For each deleted respondent the response file is deleted first and the database cleanup
        // runs second. If deleteFile throws, the respondent's row is left in place for a later
        // call.
        for (SurveyRespondent respondent : deletedRespondentList) {
            fileService.deleteFile(pathService.getResponseUri(
                    serverId,
                    surveyId,
                    respondent.getGuid()));

            respondentDb.cleanupRespondent(serverId, surveyId, respondent.getGuid());
        }
    }

    public void createSurveyDirectories() throws Exception {
        ServiceHub coreContext = ServiceHub.instance;
        if (coreContext == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        PathService pathService = coreContext.path();
        ServiceHub coreContext3 = ServiceHub.instance;
        if (coreContext3 == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        FileService fileService = coreContext3.file();

        // The temp directory is deleted outside the lock and recreated inside it. mkdirs also
        // creates any missing parent directories, and its result is ignored.
        fileService.deleteFile(pathService.tempUri);
        Uri tempUri = pathService.tempUri;
        synchronized (fileService) {
            new File(AndroidHelpers.getPathOrEmpty(tempUri)).mkdirs();
        }
    }

    public void cleanupDeletedSurveys() throws Exception {
        ServiceHub coreContext = ServiceHub.instance;
        if (coreContext == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        PathService pathService = coreContext.path();
        ServiceHub coreContext2 = ServiceHub.instance;
        if (coreContext2 == null) throw new Exception("☠️ " + "CoreContext is not configured. Please configure.");
        FileService fileService = coreContext2.file();
        DbContext dbContext = DbContext.instance;
        if (dbContext == null) throw new Exception("☠️ " + "DbContext is not configured. Please configure.");
        SurveyDb surveyDb = dbContext.getSurvey();

        List<Survey> deletedSurveyList = surveyDb.getDeletedSurveyList();
        for (Survey survey : deletedSurveyList) {
            Uri deleteUri1 = pathService.getSurveyUri(
                    survey.getServerId(),
                    survey.getSurveyId());

            // Follows the same order as for respondents: the survey's files are deleted before its
            // database rows are cleaned up.
            fileService.deleteFile(deleteUri1);

            surveyDb.cleanupSurvey(
                    survey.getServerId(),
                    survey.getSurveyId());
        }
    }

    /**
     * A malformed url surfaces as an IOException. No timeouts are set, so the connection's
     * defaults apply. The caller owns the returned reader and must close it to disconnect.
     */
    public HttpConnectionReader openResponse(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpConnectionReader(connection);
    }

}
