/*
 * Stores program records per server, keyed by server id and program key, each with a started flag
 * and a published version.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Program;

import java.util.List;

import errors.CompositeException;

public interface ProgramDb {
    Program getProgram(String serverId, String programKey) throws CompositeException;
    List<Program> getPrograms(String serverId) throws CompositeException;
    void createOrUpdate(String serverId, String programKey, boolean started, long publishedVersion) throws CompositeException;
    /**
     * Takes only the started flag; a published version is passed only through createOrUpdate.
     */
    void updateProgram(String serverId, String programKey, boolean started) throws CompositeException;
    void deleteProgram(String serverId, String programKey) throws CompositeException;
}
