/*
 * A single hook with no arguments and no result, so whatever setup it does must land in the
 * object's own fields.
 */
package com.brabelia.mobilesdk.core.framework;

/**
 * A survey model that finishes its own setup after Gson has filled its fields;
 * JsonPostProcessAdapterFactory calls onJsonPostProcess once per parsed object.
 */
public interface JsonPostProcessable {
    void onJsonPostProcess();
}
