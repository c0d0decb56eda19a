/*
 * Describes one animation segment: a start and end value, optional interpolators, and a start and
 * end frame that are turned into 0-to-1 progress against the owning composition. Progress values
 * are computed on first request and cached in fields, with Float.MIN_VALUE marking "not computed
 * yet". A keyframe without a composition is static and covers the whole 0 to 1 range.
 */
package keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;


import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartIntValue = 784923401;
    public int cachedEndIntValue = 784923401;
    public PointF pathEndPoint;
    public PointF pathStartPoint;
    public final LottieComposition timeline;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    /**
     * Float.MIN_VALUE here means not computed yet; getEndProgress replaces it on first use.
     */
    public float endProgress = Float.MIN_VALUE;
    public Float endFrame;
    public float startProgress = Float.MIN_VALUE;
    /**
     * Derived lazily and then cached. Example: startFrame 30, timeline.getStartFrame() 10 and timeline.getDurationFrames() 100
     * give (30 - 10) / 100 = 0.2.
     */
    public float getStartProgress() {
        LottieComposition timeline = this.timeline;
        // With no composition nothing is cached and 0 is returned on each call.
        if (timeline == null) {
            return 0.0f;
        }
        float f2 = this.startProgress;
        if (f2 == Float.MIN_VALUE) {
            this.startProgress = (this.startFrame - timeline.getStartFrame()) / timeline.getDurationFrames();
            f2 = this.startProgress;
        }
        return f2;
    }
    public final float startFrame;

    /**
     * Builds a static keyframe whose start and end values are the same object and whose progress
     * range is the full 0 to 1.
     */
    public Keyframe(T value) {
        this.timeline = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame =Float.MAX_VALUE;
    }


    public Keyframe(LottieComposition timeline, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }



    /**
     * Takes a main interpolator and separate x and y interpolators all at once.
     */
    public Keyframe(LottieComposition timeline, T startValue, T endValue, Interpolator interpolator, Interpolator interpolator2, Interpolator interpolator3, float startFrame, Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = interpolator2;
        this.yInterpolator = interpolator3;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }


    /**
     * Only the split x and y interpolators are set here; the main interpolator stays null.
     */
    public Keyframe(LottieComposition timeline, T startValue, T endValue, Interpolator interpolator, Interpolator interpolator2, float startFrame, Float endFrame) {
        this.timeline = timeline;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = interpolator;
        this.yInterpolator = interpolator2;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public boolean containsProgress(float f) {
        // The range is half-open: with start 0.2 and end 0.5, progress 0.5 belongs to the next
        // keyframe, not this one.
        return f >= this.getStartProgress() && f < this.getEndProgress();
    }

    public float getEndProgress() {
        LottieComposition timeline = this.timeline;
        if (timeline == null) {
            return 1.0f;
        }
        float f = this.endProgress;
        if (f == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end of the composition.
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Example: startFrame 30, endFrame 60, composition start 10 and duration 100 give
                // 0.2 + (60 - 30) / 100 = 0.5.
                this.endProgress = this.getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / timeline.getDurationFrames());
            }
            f = this.endProgress;
        }
        return f;
    }


    /**
     * True only when all three interpolators are null.
     */
    public boolean hasNoInterpolator() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Keyframe{startValue=");
        builder.append(this.startValue);
        builder.append(", endValue=");
        builder.append(this.endValue);
        builder.append(", startFrame=");
        builder.append(this.startFrame);
        builder.append(", endFrame=");
        builder.append(this.endFrame);
        builder.append(", interpolator=");
        builder.append(this.interpolator);
        builder.append('}');
        return builder.toString();
    }
}
