/*
 * Gson-mapped response carrying a single status string, which is null when absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

    @SerializedName("status")
    private String status;

    public final String getStatus() {
        return this.status;
    }
}
