/*
 * Holds a labelled range as start and length, reading null bounds as 0. For example, start 0.2 and
 * end 0.7 give length 0.5.
 */
package app.ralvoria;

public final class ValueSpan {

    public final String label;
    public final float start;
    public final float length;

    public ValueSpan(String label, Float start, Float end) {
        this.label = label;
        this.start = (float) (start == null ? 0 : start);
        float s = (float) (end == null ? 0 : end);
        float f = this.start;
        this.length = s - f;
    }
}
