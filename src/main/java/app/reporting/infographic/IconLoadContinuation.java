/*
 * Coroutine body that fills an infographic icon after loading: if the shared reference holds an
 * SVG, it renders it into two views, and otherwise it shows a placeholder picture. The tinter gets
 * the skeleton colour, and the image view gets a colour the formatter picks from the percent and
 * the config maximum, using InfographicGridLayout's style builders. create copies the captured
 * values into a fresh instance, and invoke runs one at once.
 */
package app.reporting.infographic;

import android.graphics.Color;

import app.clip.ClipImageView;
import kotlin.jvm.internal.Ref.ObjectRef;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.headlines.HeadlineInfographicTileConfig;
import kotlin.coroutines.Continuation;
import formatter.FormatterRegistry;
import kotlin.jvm.functions.Function2;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;
import util.ChartUtilsKt;
import kotlin.ResultKt;
import util.ViewUtil;

@DebugMetadata(
   c = "com.brabelia.horizonapp.reporting.widgets.headline.views.HeadlineInfographicIconView$setup$1$1",
   f = "HeadlineInfographicIconView.kt",
   l = {},
   m = "invokeSuspend"
)
public final class IconLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   // The element is read only when the body runs, so a value stored into it after construction
   // decides between the SVG and the placeholder.
   public final ObjectRef<SVG> $imageRef;
   public final SVGImageView $tinter;
   public final InfographicGridLayout $layout;
   public final ClipImageView $imageView;
   public final float $percent;
   public final HeadlineInfographicTileConfig $config;
   public final FormatterRegistry $formatter;

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, so neither view is touched in that
      // case.
      ResultKt.throwOnFailure(result);
      if (this.$imageRef.element != null) {
         this.$tinter.setSVG((SVG) this.$imageRef.element, this.$layout.buildFillRule(ChartUtilsKt.wrapIndex(R.color.ds_skeleton1).getColor()));
         // The same SVG goes into both views, differing only in its CSS: a fixed skeleton fill for
         // the tinter and a percent-based fill for the image view.
         this.$imageView.setSVG(this.$imageRef.element, this.$layout.buildColorStyle(this.$percent, this.$config, this.$formatter));
      } else {
         this.$tinter.setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_insert_photo_24).getDrawable());
         ViewUtil.setImageTintColor(this.$tinter, ChartUtilsKt.wrapIndex(R.color.ds_skeleton1).getColor());
         this.$imageView.setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_insert_photo_24).getDrawable());
         // This branch repeats InfographicGridLayout.buildColorStyle so that the placeholder gets
         // the same tint the SVG would have had as its fill; a change to one needs the same change
         // in the other.
         String colorFormat = this.$config.getColorFormat();
         Float percent = this.$percent;
         Float max = (float) this.$config.getMax();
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
                  // Example: "#11223344" becomes "#44112233".
                  rgba = "#" + alphaHigh + alphaLow + tail;
               }
               // Color.parseColor throws IllegalArgumentException on a bad string, and the catch
               // absorbs it, leaving the default in place.
               defaultColor = Color.parseColor(rgba);
            }
         } catch (Exception e) {
            // keep black when the colour can't be parsed
         }

         ViewUtil.setImageTintColor(this.$imageView, FormatterRegistry.colorForDefaults(this.$formatter, colorFormat, percent, max, 0.0F, defaultColor, false, 32));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Copies every captured value into a new instance bound to the given completion; the value
      // argument is ignored.
      return (Continuation<Unit>) (Continuation) new IconLoadContinuation(this.$imageRef, this.$tinter, this.$layout, this.$imageView, this.$percent, this.$config, this.$formatter, (Continuation) completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Each invoke runs the body straight through on the calling thread and returns Unit, since
      // the body has no suspension points.
      IconLoadContinuation continuation = (IconLoadContinuation) (Object) this.create(p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      continuation.invokeSuspend(unit);
      return unit;
   }

   public IconLoadContinuation(ObjectRef<SVG> imageRef, SVGImageView tinter, InfographicGridLayout layout, ClipImageView imageView, float percent, HeadlineInfographicTileConfig config, FormatterRegistry formatter, Continuation<? super IconLoadContinuation> completion) {
      super(2, (Continuation) completion);
      this.$imageRef = imageRef;
      this.$tinter = tinter;
      this.$layout = layout;
      this.$imageView = imageView;
      this.$percent = percent;
      this.$config = config;
      this.$formatter = formatter;
   }
}
