/*
 * Draws an SVG image with part of it hidden by clipPercent, from 0 (all shown) to 1 (all hidden).
 * In vertical mode the cut comes from the top. Otherwise it comes from the right edge of the
 * drawable as centred at full view height, which needs a non-null drawable. Each onDraw rebuilds
 * the clip and applies it before the image is drawn.
 */
package app.clip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;

import com.caverock.androidsvg.SVGImageView;

@SuppressLint("ViewConstructor")
public final class ClipImageView extends SVGImageView {
    public float clipPercent;
    public boolean verticalFill;
    public final Path clipPath = new Path();

    public final float getClipPercent() {
        return this.clipPercent;
    }

    public final boolean getVerticalFill() {
        return this.verticalFill;
    }

    public final void setClipPercent(float clipPercent) {
        this.clipPercent = clipPercent;
    }

    public final void setVerticalFill(boolean verticalFill) {
        this.verticalFill = verticalFill;
    }

    public ClipImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Reset so the rectangle from the previous frame does not add to this one.
        this.clipPath.reset();
        if (this.verticalFill) {
            // Hide the top part of the view, clipPercent of its height
            this.clipPath.addRect(0.0f, getHeight() * this.clipPercent, getWidth(), getHeight(), Path.Direction.CCW);
        } else {
            // Width of the centered drawable when scaled to the view height; its right part is cut by clipPercent
            float intrinsicWidth = ((float) getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight()) * getHeight();
            float width = (getWidth() - intrinsicWidth) / 2;
            // Example: view 300x100 and a 2:1 drawable give a scaled width of 200 and a side
            // margin of 50. With clipPercent 0.25 the right edge sits at 300 - 50 - 50 = 200,
            // leaving 150 of the 200 drawable pixels visible.
            this.clipPath.addRect(0.0f, 0.0f, (getWidth() - width) - (this.clipPercent * intrinsicWidth), getHeight(), Path.Direction.CCW);
        }
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }
}
