/*
 * Gson-mapped scenario with a numeric id and its script text, read from the id and script JSON
 * fields.
 */
package model;

import com.google.gson.annotations.SerializedName;

public final class Scenario2 {

    @SerializedName("id")
    private long id;

    @SerializedName("script")
    private String script;

    public final long getId() {
        return this.id;
    }

    public final String getScript() {
        return this.script;
    }
}
