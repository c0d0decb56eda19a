/*
 * Keeps the bar paints for one series: a single base-color paint when the color format is empty,
 * or otherwise one paint per drawn value, appended in drawing order so paint i matches bar i.
 * Series empty the list with clearPaints before each rebuild, add paints through createPaint, and
 * change alpha with applyAlpha after a click.
 */
package chart.bar;

import android.graphics.Paint;

import formatter.FormatterRegistry;

import graphs.LabelPaints;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import util.ViewListUtils;

public final class BarPaintSet extends LabelPaints {
    /**
     * Lower limit for clampedSize, 3 dp.
     */
    public static final float minBarSize = ViewListUtils.toFloatDp(3);
    public final String colorFormat;
    /**
     * Series pass this same list object to BarDrawable; with a non-empty format it holds one paint
     * per rect built in the same pass.
     */
    public List<Paint> paints;

    public BarPaintSet(int baseColor, String format) {
        Intrinsics.checkNotNullParameter(format, "format");
        this.colorFormat = format;
        this.paints = new ArrayList<>();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(baseColor);
        // The base color is only used when there is no color format
        if (format.length() == 0) {
            this.paints.add(paint);
        }
    }

    public final Paint createPaint(Float value, FormatterRegistry formatterStore, boolean sameColumn, boolean enabled) {
        Intrinsics.checkNotNullParameter(formatterStore, "formatterStore");
        // With no format the base paint is shared by every bar and nothing is appended, so the
        // list stays at one entry.
        if (this.colorFormat.length() == 0) {
            return CollectionsKt.first(this.paints);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // The value is passed as both of the first two numeric arguments; each bar gets its own
        // paint because the color depends on its value.
        paint.setColor(FormatterRegistry.colorForDefaults(formatterStore, this.colorFormat, value, value, 0.0f, 0, false, 56));
        paint.setAlpha(alphaFor(sameColumn, enabled));
        this.paints.add(paint);
        return paint;
    }

    /**
     * Takes 10% of size but never less than minBarSize; for example 20 dp gives 2 dp, raised to 3
     * dp, while 50 dp gives 5 dp.
     */
    public final float clampedSize(float size) {
        float minSize = size * 0.1f;
        return minSize < minBarSize ? minBarSize : minSize;
    }

    public void applyAlpha(boolean sameColumn, int alpha) {
        Iterator<Paint> it = this.paints.iterator();
        while (it.hasNext()) {
            it.next().setAlpha(alpha);
        }
    }

    /**
     * Kotlin default-argument bridge: bit 1 of mask means usePalette was omitted, which makes it
     * false.
     */
    public static void clearPaints$default(BarPaintSet barPaintSet, boolean usePalette, int mask) {
        if ((mask & 1) != 0) {
            usePalette = false;
        }
        barPaintSet.clearPaints(usePalette);
    }

    public final void clearPaints(boolean usePalette) {
        // The base paint survives only when there is no format and no palette, since nothing
        // recreates it afterwards.
        if (usePalette || this.colorFormat.length() != 0) {
            this.paints.clear();
        }
    }
}
