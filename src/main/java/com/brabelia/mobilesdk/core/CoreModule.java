package com.brabelia.mobilesdk.core;

import com.brabelia.mobilesdk.BrabeliaSDK;

import app.services.DeviceInfo;
import app.services.FileService;
import app.services.PathService;
import app.services.SurveyPackageService;

/**
 * Access to core module
 * */
public interface CoreModule extends BrabeliaSDK.Module {

    /**
     * Access to file system
     * */
    FileService getFile();
    /**
     * Access to Device information
     * */
    DeviceInfo getDevice();
    /**
     * Access to path configuration
     * */
    PathService getPath();
    /**
     * Access to Package service
     * */
    SurveyPackageService getPackages();
}
