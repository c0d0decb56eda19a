package app.platform;

import app.config.AppConfig;
import app.config.Copyright;

import org.jetbrains.annotations.NotNull;


import util.ViewUtilsKt;

public abstract class PlatformInfoBase {

    @NotNull
    public final Copyright variables;

    /**
     * Both assets are read and parsed during construction, so a missing or unreadable asset makes
     * the constructor throw.
     */
    public PlatformInfoBase(FileHelper fileHelper) {


        String format = fileHelper.readAsset("variable.json");

        variables = ViewUtilsKt.wrapString(format).getTypeTokenF(Copyright.class);


        // config.json is parsed as well, but the result is not kept
        String configData = fileHelper.readAsset("config.json");

        AppConfig config = ViewUtilsKt.wrapString(configData).getTypeTokenF(AppConfig.class);
    }

    public abstract <T> T resolve(@NotNull Class<T> clazz);

    /** The info of the given class, as callers read it: resolve under the name they call. */
    public final <T> T get(@NotNull Class<T> clazz) {
        return resolve(clazz);
    }

    @NotNull
    public final String getCopyright() {
        // The year comes from variable.json, which is parsed in the constructor.
        return new StringBuilder("Copyright \u00a9 ").append(this.variables.getYear()).append(" Example Corp.").toString();
    }
}
