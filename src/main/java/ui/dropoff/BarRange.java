/*
 * Holds a bar's animation start and its signed change, with null endpoints read as 0; for example,
 * null to 0.4 gives start 0 and delta 0.4.
 */
package ui.dropoff;

public final class BarRange {

    public BarRange(Float valueFrom, Float valueTo) {
        float f = 0.0f;
        float valueFrom1 = valueFrom == null ? 0f : (float) valueFrom;
        float valueTo1 = valueTo == null ? f : (float) valueTo;
        this.start = valueFrom1;
        this.delta = (valueTo1 - valueFrom1);
    }

    public final float start;

    public final float delta;
}
