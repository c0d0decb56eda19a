/*
 * A span that multiplies the text size by a fixed factor, for both measuring and drawing, and adds
 * to the baseline shift so that the glyph tops stay in place.
 */
package app.device;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextScaleSpan extends MetricAffectingSpan {
  public final float scale;

  public TextScaleSpan(float scale) {
    this.scale = scale;
  }

  /**
   * Scale the text size while updating the text bottom position only - text top position remains unchanged
   */
  public final void applyScale(TextPaint tp) {
    final Rect rect = new Rect();
    String testString = "1A";

    tp.getTextBounds(testString, 0, 2, rect);
    int originalTop = rect.top;
    int originalBottom = rect.bottom;
    int originOffset = originalTop - originalBottom;

    tp.setTextSize(tp.getTextSize() * scale);

    tp.getTextBounds(testString, 0, 2, rect);
    // The shift is the new bounds height minus the old one. If "1A" is 10 pixels tall and the
    // scale is 1.5, the new height is 15 and the baseline moves down 5. The += adds this to any
    // shift set earlier.
    int shift = rect.bottom - rect.top + originOffset;

    tp.baselineShift += shift;
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    applyScale(tp);
  }

  @Override
  public void updateMeasureState(TextPaint tp) {
    applyScale(tp);
  }
}
