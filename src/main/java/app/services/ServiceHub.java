/*
 * Passes each service lookup on to the CoreModule it wraps, so callers reach the file, path,
 * device and package services through one object. It holds no services of its own.
 */
package app.services;

import com.brabelia.mobilesdk.core.CoreModule;

public final class ServiceHub {
    public static ServiceHub instance;
    public final CoreModule coreModule;

    public ServiceHub(CoreModule coreModule) {
        this.coreModule = coreModule;
    }

    public final DeviceInfo device() {
        return this.coreModule.getDevice();
    }

    public final FileService file() {
        return this.coreModule.getFile();
    }

    public final SurveyPackageService packages() {
        return this.coreModule.getPackages();
    }

    public final PathService path() {
        return this.coreModule.getPath();
    }
}
