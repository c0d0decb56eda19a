/*
 * Wraps a SurveyDataStore: putValue stamps "last_touched" with the current time before storing
 * each value, and getStatus reads "status" as a String.
 */
package app.survey2;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import java.util.Date;

import binding.TabBarBinding;

public final class StatusStore extends TabBarBinding {
    public final SurveyDataStore store;

    public StatusStore(SurveyDataStore store, int kind) {
        super(3);
        this.store = store;
    }

    public <T> void putValue(String key, T value) {
        // The timestamp is written first, so it is updated even if storing the value then fails.
        store.set("last_touched", new Date());
        store.set(key, value);
    }

    public String getStatus(){
        return store.get(String.class,"status");
    }

}
