/*
 * Grid view that holds the tiles of an infographic and builds the SVG CSS rules used to colour its
 * icons; other code fills the tiles list, and TileAttachContinuation attaches the tiles later.
 */
package app.reporting.infographic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig;
import formatter.FormatterRegistry;
import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderFactory;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({"ViewConstructor"})
public final class InfographicGridLayout extends GridLayout {
   public static final int DEFAULT_VALUE;
   // Starts empty; the order here is the order in which the tiles are added as children.
   public List<FrameLayout> tiles;

   public final String buildFillRule(int color) {
      StringBuilder builder = StringBuilderFactory.create("svg { fill: ");
      // Masking with 0xFFFFFF drops the alpha byte, so the rule always carries exactly six hex
      // digits: 0xFF112233 gives "svg { fill: #112233; }".
      Object[] args = new Object[]{Integer.valueOf(color & 16777215)};
      String hex = String.format("#%06X", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(hex, "java.lang.String.format(format, *args)");
      return builder.append(hex).append("; }").toString();
   }

   // Has the formatter pick a colour from the config's colour format, the percent and the config
   // maximum, with 0 as the minimum and the parsed default as the fallback, then wraps that colour
   // in a fill rule.
   public final String buildColorStyle(float percent, HeadlineInfographicTileConfig config, FormatterRegistry formatter) {
      String colorFormat = config.getColorFormat();
      Float percentValue = percent;
      Float max = (float) config.getMax();
      int defaultColor = -16777216;
      try {
         if ("#7DCEFF".length() != 0) {
            String rgba = StringsKt.trim("#7DCEFF").toString();
            // move a trailing alpha byte (#RRGGBBAA) to the front (#AARRGGBB)
            if (rgba.length() == 9) {
               char alphaHigh = rgba.charAt(7);
               char alphaLow = rgba.charAt(8);
               String tail = rgba.substring(1, 7);
               Intrinsics.checkExpressionValueIsNotNull(tail, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
               rgba = "#" + alphaHigh + alphaLow + tail;
            }
            // If parseColor throws on a bad string, the black default set above is kept.
            defaultColor = Color.parseColor(rgba);
         }
      } catch (Exception e) {
         // keep black when the colour can't be parsed
      }

      return this.buildFillRule(FormatterRegistry.colorForDefaults(formatter, colorFormat, percentValue, max, 0.0F, defaultColor, false, 32));
   }

   public InfographicGridLayout(Context context) {
      super(context);
      this.tiles = new ArrayList<>();
   }

   static {
      DEFAULT_VALUE = 0;
   }
}
