/*
 * Keeps name/value preferences scoped by a prefId and respondent guid; getPref takes a
 * caller-supplied default, and deletePrefs takes the same pair.
 */
package com.brabelia.mobilesdk.database.domain;

import errors.CompositeException;

public interface ProgramPrefDb {
    void createOrUpdate(String prefId, String respondentGuid, String name, String value) throws CompositeException;
    String getPref(String prefId, String respondentGuid, String name, String defaultValue) throws CompositeException;
    void deletePrefs(String prefId, String respondentGuid) throws CompositeException;
}
