/*
 * Names the developer settings; FAIL_TRIGGERS is the sole constant.
 */
package app.background;

public enum DeveloperDrawerSetting {
    FAIL_TRIGGERS
}
