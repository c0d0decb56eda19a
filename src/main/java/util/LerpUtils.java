/*
 * Computes (t - startValue) * endValue + startRange in one affine step.
 */
package util;

public final class LerpUtils {
    public static float lerp(float t, float startValue, float endValue, float startRange) {
        return ((t - startValue) * endValue) + startRange;
    }
}
