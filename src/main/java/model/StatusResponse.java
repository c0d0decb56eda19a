package model;

import mf.Code;

/**
 * Holds one status string, exposed only through a getter.
 */
public final class StatusResponse {

    @Code("status")
    private String status;

    public final String getStatus() {
        return this.status;
    }
}
