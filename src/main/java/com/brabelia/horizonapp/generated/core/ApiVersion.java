/*
 * Names the API version steps as integer constants from INITIAL at 0 up to 4, with CURRENT
 * pointing at the highest step.
 */
package com.brabelia.horizonapp.generated.core;

public final class ApiVersion {
    public static final int ALL_NATIVE = 1;
    public static final int CHART_AND_DATA_GRID_ENDPOINT_UPDATE = 4;
    /**
     * Has the same value, 4, as CHART_AND_DATA_GRID_ENDPOINT_UPDATE, so CURRENT must be raised
     * together with any new higher step.
     */
    public static final int CURRENT = 4;
    public static final int DATATABLE_ENDPOINT_UPDATE = 3;
    public static final int DATE_FILTER = 2;
    public static final int INITIAL = 0;
    public static final ApiVersion INSTANCE = new ApiVersion();

    private ApiVersion() {

    }
}
