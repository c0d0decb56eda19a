/*
 * get reads a value as the type its Class argument names, while set takes any type. removeChange
 * and revert act on one key, and clearChangeMap on the whole change map.
 */
package com.brabelia.mobilesdk.surveyengine.data.store;

import java.util.Map;

/**
 * A survey's key/value data (respondent values, answers, status) kept as text: load fills it,
 * set records a change, and the change map is what gets written back.
 */
public interface SurveyDataStore {
    void load(Map<String, String> initial);

    <T> T get(Class<T> type, String key);

    <T> void set(String key, T value);

    Map<String, String> getChangeMap();

    void clearChangeMap();

    void removeChange(String key);

    void revert(String key);
}
