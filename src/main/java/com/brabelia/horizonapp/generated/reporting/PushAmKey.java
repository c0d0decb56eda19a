/*
 * Groups three string keys, for case id, dashboard id and dashboard page; the private constructor
 * makes INSTANCE the only object.
 */
package com.brabelia.horizonapp.generated.reporting;

public final class PushAmKey {
    public static final PushAmKey INSTANCE = new PushAmKey();

    public static final String CASE_ID = "caseId";
    public static final String DASHBOARD_ID = "dashboardId";
    public static final String DASHBOARD_PAGE = "dashboardPage";

    private PushAmKey() {
    }
}
