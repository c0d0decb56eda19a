/*
 * Registers the core SDK services in a service locator and returns them by class. Each getter
 * looks up the instance that initialize registered, so initialize has to run first. Registration
 * order matters: FileService and PathService are registered before SurveyPackageService, which is
 * built from those registered instances, so every getter shares the same objects.
 */
package app.services;

import android.app.Application;
import android.content.pm.PackageManager;

import com.brabelia.mobilesdk.BrabeliaSDK;
import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.utils.ServiceLocator;

public final class CoreModuleImpl extends ServiceLocator implements CoreModule {
    @Override
    public DeviceInfo getDevice() {
        return (DeviceInfo) get(DeviceInfo.class);
    }

    @Override
    public FileService getFile() {
        return (FileService) get(FileService.class);
    }

    @Override
    public SurveyPackageService getPackages() {
        return (SurveyPackageService) get(SurveyPackageService.class);
    }

    @Override
    public PathService getPath() {
        return (PathService) get(PathService.class);
    }

    @Override
    public void initialize(Application application, BrabeliaSDK.Setup setup) throws PackageManager.NameNotFoundException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setup, "setup");
        register(FileService.class, new FileService());
        register(PathService.class, new PathService(application, setup.getRootPath()));
        register(DeviceInfo.class, new DeviceInfo(application));
        // Reuses the instances registered just above instead of creating new ones, so the package
        // service and the getters see the same file and path services.
        register(SurveyPackageService.class, new SurveyPackageService((FileService) get(FileService.class), (PathService) get(PathService.class)));
    }
}
