/*
 * Gives survey scripts the host app's and SDK's version strings as read-only properties, read on
 * each access from one AppCredentials; load attaches the object to a script scope before scripts
 * use it.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

import sdk.device.AppCredentials;

/**
 * Exposes version strings to survey scripts through read-only JS getters.
 */
public final class RhinoSdkInfoObj extends ScriptableObject {
    private final AppCredentials sdkInfo = new AppCredentials();

    @Override
    public String getClassName() {
        return "RhinoSdkInfoObj";
    }

    @JSGetter("hostAppVersion")
    public final String hostAppVersion() throws Exception {
        return sdkInfo.getAppVersion();
    }

    public final void load(Scriptable scope) {
        setParentScope(scope);
        // Looks up the prototype under getClassName's name, so the two must match.
        setPrototype(getClassPrototype(scope, getClassName()));
    }

    @JSGetter("sdkVersion")
    public final String sdkVersion() throws Exception {
        return sdkInfo.getSdkVersion();
    }
}
