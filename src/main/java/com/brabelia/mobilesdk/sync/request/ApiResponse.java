/*
 * Wraps a server reply: its mapped status code and conversions to text, download file info, or a
 * typed JSON object.
 */
package com.brabelia.mobilesdk.sync.request;

import app.sync3.SyncSource;

import errors.CompositeException;

public interface ApiResponse {
    ApiStatusCode2 getStatusCode();
    String toText(boolean failIfUnsuccessful) throws CompositeException;
    SyncSource toDownloadFileInfo() throws CompositeException;
    <T> T toJson(Class<T> valueType) throws CompositeException;
}
