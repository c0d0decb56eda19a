/*
 * Builder for Settings messages; both constructors start from Settings' default instance, and the
 * ChartUtilsKt argument does not change the result.
 */
package app.data2;

import util.ChartUtilsKt;

public final class SettingsBuilder extends BaseBuilder<Settings, SettingsBuilder> {
    public SettingsBuilder(ChartUtilsKt chartUtilsKt) {
        super(Settings.getDefaultInstance());
    }

    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }
}
