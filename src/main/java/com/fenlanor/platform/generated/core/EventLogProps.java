/*
 * Collects, as string constants, the property names attached to event log entries: correlation,
 * device, user, company, dashboard, hub, connection, app and OS details. Most carry a Mobile
 * prefix; CorrelationId, ConnectionType and the app, device model, OS and platform entries do not.
 * A private constructor and the static INSTANCE make the class one shared holder.
 */
package com.fenlanor.platform.generated.core;

public final class EventLogProps {
    public static final String CORRELATION_ID = "CorrelationId";
    public static final String DEVICE_ID = "MobileDeviceId";
    public static final String USER_NAME = "MobileUserName";
    public static final String API_VERSION = "MobileApiVersion";
    public static final String COMPANY_ID = "MobileCompanyId";
    public static final EventLogProps INSTANCE;
    public static final String END_USER_ID = "MobileEndUserId";
    public static final String END_USER_LIST_ID = "MobileEndUserListId";
    public static final String DASHBOARD_ID = "MobileDashboardId";
    public static final String MESSAGE = "MobileMessage";
    public static final String HOST = "MobileHost";
    public static final String DEVICE_TIME = "MobileDeviceTime";
    public static final String HUB_ID = "MobileHubId";
    public static final String CONNECTION_TYPE = "ConnectionType";
    public static final String APP_NAME = "AppName";
    public static final String APP_VERSION = "AppVersion";
    public static final String DEVICE_MODEL = "DeviceModel";
    public static final String OS_VERSION = "OsVersion";
    public static final String PLATFORM_TYPE = "PlatformType";
    public static final String APP_FAMILY = "AppFamily";

    private EventLogProps() {
    }

    static {
        INSTANCE = new EventLogProps();
    }
}
