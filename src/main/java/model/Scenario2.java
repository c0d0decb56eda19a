package model;

import mf.Code;

/**
 * Pairs a scenario id with its script text; script may be null.
 */
public final class Scenario2 {

    @Code("id")
    private long id;

    @Code("script")
    private String script;

    public final long getId() {
        return this.id;
    }

    public final String getScript() {
        return this.script;
    }
}
