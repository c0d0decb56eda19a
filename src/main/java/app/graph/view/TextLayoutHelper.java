/*
 * Builds a StaticLayout whose width is the text's measured width, capped at a positive maximum,
 * with overflow past the line limit ellipsized at the end.
 */
package app.graph.view;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutHelper {

    public static final TextLayoutHelper INSTANCE = new TextLayoutHelper();

    public final StaticLayout buildLayout(TextPaint paint, String text, float maxWidth, int maxLines) {
        float textWidth = paint.measureText(text);
        float width;
        // A maxWidth of zero or less means no cap: text measuring 80 keeps width 80 with maxWidth
        // 0, but is narrowed to 50 with maxWidth 50.
        if (textWidth >= maxWidth && maxWidth > 0.0F) {
            width = maxWidth;
        } else {
            width = textWidth;
        }

        // The float width is truncated to int here, so a width of 79.6 becomes 79.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setBreakStrategy(0)
                .setLineSpacing(0.0F, 1.0F)
                .setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END).setIncludePad(true).build();
        return staticLayout;
    }
}
