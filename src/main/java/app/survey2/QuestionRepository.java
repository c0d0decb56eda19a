/*
 * Loads survey item definitions from JSON files in a survey package and caches them by lower-cased
 * ID. initialize must run first: it reads questions/questionMap.json into the alias map, or uses
 * an empty map when that file is missing. loadQuestion checks the cache, maps the ID through
 * resolveAlias, reads questions/<name>.json and parses it twice with Gson to get the concrete node
 * class. loadLoop wraps loadQuestion and accepts only loop nodes. Package locations come from the
 * state's surveyId, surveyName and currentPageIndex.
 */
package app.survey2;

import android.net.Uri;

import app.services.FileService;
import app.services.ServiceHub;
import app.services.StringMapType;
import app.services.SurveyPackageService;
import app.survey.json.GsonFactory;
import binding.TabBarBinding;
import com.brabelia.mobilesdk.surveyengine.ItemType;
import com.google.gson.Gson;
import errors.CompositeException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import survey.engine.SurveyState;
import survey.nodes.DeclaredNode;
import survey.nodes.ConditionalContentNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;
import survey.template.TableDescriptor;

/**
 * Repository responsible for loading questions, loops, and managing alias mapping.
 */
public final class QuestionRepository extends TabBarBinding {

    /**
     * Keyed by the requested ID lower-cased with the default locale, so "Q1" and "q1" share one
     * entry; entries are never removed.
     */
    public Map<String, SurveyNode> questionCache = new LinkedHashMap<String, SurveyNode>();
    public Map<String, TableDescriptor> declarations = new LinkedHashMap<String, TableDescriptor>();
    /**
     * Starts empty so resolveAlias returns IDs unchanged until initialize replaces it.
     */
    public Map<String, String> questionAliases = Collections.emptyMap();

    public QuestionRepository() {
        super(3);
    }

    @Override
    public void initialize(SurveyState state) throws Exception {
        super.initialize(state);
        final String serverId = state.surveyId;
        final String surveyId = state.surveyName;
        // currentPageIndex is passed as the package version here and in loadQuestion.
        final int version = state.currentPageIndex;
        final ServiceHub hub = ServiceHub.instance;
        if (hub == null) {
            throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
        }
        final SurveyPackageService packageService = hub.packages();
        final Uri uri = packageService.pathService.getPackageVersionUri(serverId, surveyId, version).buildUpon()
                .appendPath("questions").appendPath("questionMap.json").build();
        final Type mapType = new StringMapType().getType();
        Map<String, String> aliases;
        try {
            final FileService fileService = packageService.fileService;
            // Read errors other than a missing file propagate out of initialize.
            aliases = (Map<String, String>) fileService.readJsonGeneric(mapType, uri);
        } catch (FileNotFoundException e) {
            // A survey without an alias map uses the question IDs as they are
            aliases = Collections.emptyMap();
        }
        questionAliases = aliases;
    }

    public SurveyNode loadQuestion(String questionId) throws IOException {
        try {
            SurveyNode item;
            final String cacheKey = questionId.toLowerCase(Locale.getDefault());
            if (questionCache.containsKey(cacheKey)) {
                item = questionCache.get(cacheKey);
            } else {
                // Only a cache miss resolves the alias, and the cache stays keyed by the requested
                // ID rather than the resolved file name.
                final String resolved = resolveAlias(questionId);
                String serverId = getState().surveyId;
                final String surveyName = getState().surveyName;
                final int version = getState().currentPageIndex;
                final ServiceHub hub = ServiceHub.instance;
                if (hub == null) {
                    throw new Exception("\u2620\ufe0f CoreContext is not configured. Please configure.");
                }
                final SurveyPackageService packageService = hub.packages();

                // Load question node
                final Uri uri = packageService.pathService.getPackageVersionUri(serverId, surveyName, version).buildUpon()
                        .appendPath("questions").appendPath(resolved + ".json").build();
                final String json = packageService.fileService.readTextFromUri(uri);
                final Gson gson = GsonFactory.gson;
                // The first parse only reads the item type. The second picks the concrete class,
                // and other types stay as SurveyNode.
                item = gson.fromJson(json, SurveyNode.class);

                // Parse again with the concrete type for the item type
                final ItemType itemType = item.getItemType();
                // A null item type makes this switch throw NullPointerException, which the catch
                // rethrows.
                switch (itemType) {
                    case INFO:
                        item = gson.fromJson(json, ConditionalContentNode.class);
                        break;
                    case LOOP:
                        item = gson.fromJson(json, DeclaredNode.class);
                        break;
                    case OPEN_TEXT:
                    case SINGLE:
                    case MULTI:
                    case NUMERIC:
                        item = gson.fromJson(json, QuestionDefinition.class);
                        break;
                    // Any other item type keeps the base SurveyNode instance.
                    default:
                        break;
                }
                // Only successful parses are cached, so a failed read is attempted again on the
                // next call.
                questionCache.put(cacheKey, item);
            }
            return item;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DeclaredNode loadLoop(String loopId) throws IOException, CompositeException {
        DeclaredNode loopDef = null;
        final SurveyNode loadQuestion = loadQuestion(loopId);
        // A null result or any node that is not a loop ends in CompositeException.
        if (loadQuestion instanceof DeclaredNode) {
            loopDef = (DeclaredNode) loadQuestion;
        }
        if (loopDef != null) {
            return loopDef;
        } else {
            throw new CompositeException("Failed to load loop item: " + loopId);
        }
    }

    public String resolveAlias(String questionId) {
        final Locale locale = Locale.getDefault();
        // Alias keys must be lower-case to match; without an alias the ID is returned with its
        // original case.
        String key = questionId.toLowerCase(locale);

        if (questionAliases.containsKey(key)) {
            return questionAliases.get(key);
        }
        return questionId;
    }

    /** Rethrows any throwable without declaring checked exceptions. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
