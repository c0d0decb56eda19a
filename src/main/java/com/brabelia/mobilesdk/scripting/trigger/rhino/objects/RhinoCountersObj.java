/*
 * Exposes four fixed completion counts to Rhino scripts as read-only properties: the constructor
 * stores them and each @JSGetter method returns one under a script-facing name. load must get a
 * scope in which this class's prototype is registered under getClassName, so that the object is
 * parented there and inherits the getters.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

public final class RhinoCountersObj extends ScriptableObject {
    private double day;
    private double hour;
    private double total;
    private double week;

    @Override
    public String getClassName() {
        return "RhinoCountersObj";
    }

    public RhinoCountersObj() {
    }

    /**
     * Arguments come in hour, day, week, total order, which differs from the field order; a call
     * with (2, 5, 9, 40) gives completesCurrentHour 2, completesCurrentWeek 9 and completesTotal
     * 40.
     */
    public RhinoCountersObj(double hour, double day, double week, double total) {
        this.hour = hour;
        this.day = day;
        this.week = week;
        this.total = total;
    }

    @JSGetter("completesCurrentDay")
    public final double getDayTotal() {
        return this.day;
    }

    @JSGetter("completesCurrentHour")
    public final double getHourTotal() {
        return this.hour;
    }

    @JSGetter("completesTotal")
    public final double getTotal() {
        return this.total;
    }

    @JSGetter("completesCurrentWeek")
    public final double getWeekTotal() {
        return this.week;
    }

    public final void load(Scriptable scope) {
        this.setParentScope(scope);
        this.setPrototype(getClassPrototype(scope, this.getClassName()));
    }
}
