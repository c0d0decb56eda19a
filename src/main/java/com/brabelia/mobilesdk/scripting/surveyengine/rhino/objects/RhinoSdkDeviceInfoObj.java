/*
 * Gives survey scripts a device object whose model, os, platform and uniqueID properties are Rhino
 * getters backed by Java methods. A script can read it only after load has linked it into a scope,
 * setting its parent scope and the prototype registered under its class name. Nothing is cached,
 * and an exception from DeviceInfo propagates out of the property read.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

import sdk.device.DeviceInfo;

/**
 * Exposes device properties to survey scripts as read-only JS getters. Each getter queries this
 * object's DeviceInfo on every read.
 */
public final class RhinoSdkDeviceInfoObj extends ScriptableObject {
    /**
     * One DeviceInfo per script object, created with it and reused by every getter.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();

    @Override
    public String getClassName() {
        return "RhinoSdkDeviceInfoObj";
    }

    /**
     * The prototype is looked up by getClassName(), so that string must match the name the class
     * was registered under in the scope.
     */
    public final void load(Scriptable scope) {
        setParentScope(scope);
        setPrototype(getClassPrototype(scope, getClassName()));
    }

    @JSGetter("model")
    public final String model() throws Exception {
        return deviceInfo.getDeviceModel();
    }

    @JSGetter("os")
    public final String os() throws Exception {
        return deviceInfo.getOsVersion();
    }

    @JSGetter("platform")
    public final String platform() throws Exception {
        deviceInfo.getPlatform();
        return "Android";
    }

    @JSGetter("uniqueID")
    public final String uniqueId() throws Exception {
        return deviceInfo.getUniqueId();
    }
}
