/*
 * Small numeric and geometry helpers: floored integer modulo, point addition, clamping,
 * interpolation through LerpUtils, and a helper that collects Lottie key paths. Each method is
 * static and independent of the others.
 */
package app.geometry;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

import com.airbnb.lottie.model.KeyPath;

import util.LerpUtils;

import java.util.List;

public class MathUtils {

    public static PointF scratchPoint = new PointF();

    /**
     * Both arguments are truncated to int first, so floorMod(-7.9f, 3f) works on -7 and 3. A zero
     * divisor after truncation throws ArithmeticException.
     */
    public static int floorMod(float f, float f2) {
        int i = ((int) f) / ((int) f2);
        // Set to 1 when both ints have the same sign (their XOR is non-negative).
        int i2 = (((int) f) ^ ((int) f2)) >= 0 ? 1 : 0;
        int i3 = ((int) f) % ((int) f2);
        // Round the quotient towards negative infinity when the signs differ
        return ((int) f) - ((int) f2) * (i2 == 0 && i3 != 0 ? i - 1 : i);
    }

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    public static float clampFloat(float f, float f2, float f3) {
        // Math.max is applied last, so if the minimum exceeds the maximum the result is the
        // minimum. clampFloat(5, 0, 3) gives 3.
        return Math.max(f2, Math.min(f3, f));
    }

    public static int clampInt(int i, int i2, int i3) {
        return Math.max(i2, Math.min(i3, i));
    }

    public static float interpolate(float f, float f2, float f3) {
        return LerpUtils.lerp(f2, f, f3, f);
    }

    public static void addMatchingChild(KeyPath widget, int depth, List<KeyPath> result,KeyPath stateData, KeyPathElementContent graphService) {
        // The content's name is added only when the key path fully resolves to it at this depth.
        // addKey and resolve yield a new KeyPath, which is then tied to the content.
        if (widget.fullyResolvesTo(graphService.getName(), depth)) {
            result.add(stateData.addKey(graphService.getName()).resolve(graphService));
        }
    }

}
