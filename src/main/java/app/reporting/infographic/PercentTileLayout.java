/*
 * Constraint layout pairing a clipped percentage label with a track text view; it supplies a text
 * size that depends on the device type and builds the label text.
 */
package app.reporting.infographic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.clip.ClipTextView;
import app.device.TextScaleSpan;
import app.platform.DeviceType;
import net.brimeza.ServiceRegistry;

@SuppressLint({"ViewConstructor"})
public final class PercentTileLayout extends ConstraintLayout {
   public final ClipTextView clipTextView;
   public final TextView trackTextView;

   public final float getTextSize() {
      // Returns 100 on tablets and 160 on any other device type.
      return ServiceRegistry.instance.getUiService().deviceType == DeviceType.TABLET ? 100.0F : 160.0F;
   }

   public final float getTextHeight() {
      return this.clipTextView.getTextHeight();
   }

   // For 42 the text is "42%", and the span covers index 2 to 3, which is only the sign and is
   // given a TextScaleSpan built with 0.2; the flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
   public final SpannableString buildPercentText(int percentage) {
      String text = percentage + "%";
      SpannableString spannableText = new SpannableString(text);
      // span over the trailing percent sign
      spannableText.setSpan(new TextScaleSpan(0.2F), text.length() - 1, text.length(), 33);
      return spannableText;
   }

   public PercentTileLayout(Context context) {
      super(context);
      this.trackTextView = new TextView(context);
      this.clipTextView = new ClipTextView(context);
   }
}
