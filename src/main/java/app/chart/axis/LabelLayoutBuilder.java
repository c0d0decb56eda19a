/*
 * Turns label strings into StaticLayouts for a YAxisRenderer, appending one layout per text to the
 * list it is given. It reads the renderer's labelPaint and maxLabelWidth when invoked, not when
 * constructed. Those fields must therefore be set before invoke runs, as YAxisRenderer.initialize
 * does before calling updateLayouts.
 */
package app.chart.axis;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelLayoutBuilder extends Lambda<Unit> implements Function1<List<StaticLayout>, Unit> {
    public final List<String> texts;
    public final YAxisRenderer renderer;

    @Override
    public Unit invoke(List<StaticLayout> list) {
        // Output order matches texts, so layout index i belongs to text i.
        for (String text : texts) {
            TextPaint paint = renderer.labelPaint;
            float width = renderer.maxLabelWidth;
            float measureText = paint.measureText(text);
            // labels narrower than the limit, or with no limit set, keep their own width
            if (!(measureText >= width) || !(width > 0.0F)) {
                width = measureText;
            }
            // A positive maxLabelWidth caps the layout width. With maxLabelWidth 80, a text
            // measuring 120 gets width 80, wraps onto at most three lines and is ellipsized at the
            // end. A text measuring 50 keeps width 50.
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setBreakStrategy(0).setLineSpacing(0.0F, 1.0F)
                    .setMaxLines(3).setEllipsize(TextUtils.TruncateAt.END).setIncludePad(true).build();
            list.add(layout);
        }
        return Unit.INSTANCE;
    }

    public LabelLayoutBuilder(List<String> texts, YAxisRenderer renderer) {
        super(1);
        this.texts = texts;
        this.renderer = renderer;
    }
}
