/*
 * Color helpers for Android ARGB ints: a contrast check between a text color and an opaque
 * background, an additive alpha shift, and a parser for hex color strings that also accepts an
 * alpha-last form. Each method stands alone, and the shared INSTANCE holds no state.
 */
package app.device;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import kotlin.text.StringsKt;

import kotlin.math.MathKt;

public final class ContrastUtils {
  public static final ContrastUtils INSTANCE = new ContrastUtils();

  public final boolean isContrastSufficient(int backgroundColor, int textColor) {
    if (Color.alpha(backgroundColor) != 255) {
      throw new IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(backgroundColor));
    } else {
      // Translucent text is first blended onto the background, so the luminance reflects the color
      // actually drawn.
      int fg = Color.alpha(textColor) < 255 ? ColorUtils.compositeColors(textColor, backgroundColor) : textColor;
      double fgLum = ColorUtils.calculateLuminance(fg) + 0.05D;
      double bgLum = ColorUtils.calculateLuminance(backgroundColor) + 0.05D;
      // Both luminances get 0.05 added, as in the WCAG formula, so white on black gives 1.05 /
      // 0.05 = 21. Only ratios above 2.9 pass.
      double contrastRatio = Math.max(fgLum, bgLum) / Math.min(fgLum, bgLum);
      return contrastRatio > 2.9D;
    }
  }

  public final int adjustAlpha(int color, double factor) {
    int alpha = Color.alpha(color);
    int red = Color.red(color);
    int green = Color.green(color);
    int blue = Color.blue(color);
    // The factor is added to alpha, not multiplied. Alpha 200 with factor -0.2 gives 200 - 51 =
    // 149, and the result is clamped to the range 0 to 255.
    alpha += MathKt.roundToInt(255.0 * factor);
    return Color.argb(Math.min(255, Math.max(0, alpha)), red, green, blue);
  }

  public final int parseColorOrDefault(String rgba, int colorDefault) {
    try {
      // Empty input returns the default without parsing. A null string throws inside the try and
      // also yields the default.
      if (rgba.length() == 0) {
        return colorDefault;
      }
      String trimmed = StringsKt.trim(rgba).toString();
      // For example, #11223344 becomes #44112233. Other lengths go to Color.parseColor unchanged,
      // and any parse failure returns the default.
      if (trimmed.length() == 9) {
        // #RRGGBBAA is reordered to #AARRGGBB for Color.parseColor
        char alphaHigh = trimmed.charAt(7);
        char alphaLow = trimmed.charAt(8);
        String rgb = trimmed.substring(1, 7);
        return Color.parseColor("#" + alphaHigh + alphaLow + rgb);
      }
      return Color.parseColor(trimmed);
    } catch (Exception e) {
      return colorDefault;
    }
  }
}
