/*
 * Loads and caches key/value resource texts for a survey, one JSON file per resource number. Texts
 * come only from a survey package; when the resource-manager rule is missing, loadTexts returns an
 * empty list and lookups give "". initialize preloads the texts for the runtime's maxPageIndex.
 * lookupText serves from the cache and reloads the file when a key is missed. text and
 * noResponseText are shortcuts over lookupText.
 */
package app.survey2;

import android.net.Uri;
import android.util.Log;

import app.survey.model.ResourceInfo;
import binding.TabBarBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import app.services.FileService;
import app.services.ServiceHub;
import app.services.SurveyPackageService;
import app.richtext.Logger2;
import survey.engine.SurveyState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ResourceTexts extends TabBarBinding {
    /**
     * Cache from resource number to its loaded texts. A miss replaces the whole list for that
     * number.
     */
    public Map<Integer, List<ResourceInfo>> textsByResource = new LinkedHashMap<>();

    @Override
    public void initialize(SurveyState surveyState) throws Exception {
        super.initialize(surveyState);
        Map<Integer, List<ResourceInfo>> map = this.textsByResource;
        Integer valueOf = Integer.valueOf(surveyState.maxPageIndex);
        // Loading errors here propagate out of initialize, unlike in lookupText.
        map.put(valueOf, loadTexts(valueOf.intValue()));
    }

    /**
     * Returns the value for key str in resource i, or "" if it is not found or anything throws.
     * For example, key "WI_NO_RESPONSE" with i = 3 first searches the cached list for 3. If that
     * fails, it reloads res_3.json, stores the result and searches again.
     */
    public final String lookupText(String str, int i) {
        ResourceInfo resourceInfo;
        Object obj;
        ResourceInfo resourceInfo2;
        Object obj2;
        try {
            List<ResourceInfo> list = this.textsByResource.get(Integer.valueOf(i));
            if (list == null) {
                resourceInfo = null;
            } else {
                Iterator<ResourceInfo> it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it.next();
                    if (Intrinsics.areEqual(((ResourceInfo) obj2).getKey(), str)) {
                        break;
                    }
                }
                resourceInfo = (ResourceInfo) obj2;
            }
            // A missing list and a missing key both trigger a reload. A key that is absent from
            // the file is therefore reread from storage on every call.
            if (resourceInfo == null) {
                List<ResourceInfo> loadTexts = loadTexts(i);
                this.textsByResource.put(Integer.valueOf(i), loadTexts);
                Iterator<ResourceInfo> it2 = loadTexts.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it2.next();
                    if (Intrinsics.areEqual(((ResourceInfo) obj).getKey(), str)) {
                        break;
                    }
                }
                resourceInfo2 = (ResourceInfo) obj;
            } else {
                resourceInfo2 = resourceInfo;
            }
            if (resourceInfo2 == null) {
                return "";
            }
            return resourceInfo2.getValue();
        } catch (Exception e) {
            // The failure is logged only when debug logging is on; otherwise it is silently turned
            // into "".
            if (Logger2.LogFlags.debugEnabled) {
                Log.e("MobileSDK", "‼️ Failed to get resource text.", e);
            }
            return "";
        }
    }

    public final String noResponseText(int i) {
        // Without the resource-manager rule, no file lookup is attempted.
        if (getKxeRuntime().loggingState.hasRule(ManagerRole.RESOURCE_MANAGER)) {
            return lookupText("WI_NO_RESPONSE", i);
        }
        return "";
    }

    public final String text(String str) {
        // Resolves against the runtime's maxPageIndex, the same number initialize preloads.
        return lookupText(str, getKxeRuntime().maxPageIndex);
    }

    public final List<ResourceInfo> loadTexts(int i) throws Exception {
        // Returns an empty list without touching storage when the resource-manager rule is absent.
        if (!getKxeRuntime().loggingState.hasRule(ManagerRole.RESOURCE_MANAGER)) {
            return EmptyList.INSTANCE;
        }
        ServiceHub serviceHub = ServiceHub.instance;
        if (serviceHub != null) {
            SurveyPackageService packages = serviceHub.packages();
            String str = getKxeRuntime().surveyId;
            String str2 = getKxeRuntime().surveyName;
            int i2 = getKxeRuntime().currentPageIndex;
            Objects.requireNonNull(packages);
            Intrinsics.checkNotNullParameter(str, "serverId");
            Intrinsics.checkNotNullParameter(str2, "surveyId");
            // The URI is the package version URI for the runtime's survey id, survey name and
            // current page index, with "texts/res_<i>.json" appended. For example, i = 2 reads
            // texts/res_2.json.
            Uri.Builder buildUpon = packages.pathService.getPackageVersionUri(str, str2, i2).buildUpon();
            buildUpon.appendPath("texts");
            buildUpon.appendPath("res_" + i + ".json");
            Uri build = buildUpon.build();
            FileService fileService = packages.fileService;
            Intrinsics.checkNotNullExpressionValue(build, "uri");
            // The JSON must be an array of ResourceInfo objects, which becomes a list.
            return ArraysKt.toList(fileService.readJson(ResourceInfo[].class, build));
        }
        // Reached only when ServiceHub.instance is null.
        throw new Exception("☠️ CoreContext is not configured. Please configure.");
    }

    public ResourceTexts() {
        super(3);
    }
}
