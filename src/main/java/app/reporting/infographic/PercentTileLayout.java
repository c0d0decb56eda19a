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
   public final ClipTextView textMeasurer;
   public final TextView label;

   public final float getTextSize() {
      // Tablets get the smaller size, 100. Every other device type gets 160.
      return ServiceRegistry.instance.getPlatformService().deviceType == DeviceType.TABLET ? 100.0F : 160.0F;
   }

   public final float getTextHeight() {
      return this.textMeasurer.getTextHeight();
   }

   public final SpannableString buildPercentText(int percentage) {
      String text = percentage + "%";
      SpannableString spannableText = new SpannableString(text);
      // span over the trailing percent sign
      spannableText.setSpan(new TextScaleSpan(0.2F), text.length() - 1, text.length(), 33);
      return spannableText;
   }

   public PercentTileLayout(Context context) {
      super(context);
      this.label = new TextView(context);
      this.textMeasurer = new ClipTextView(context);
   }
}
