/*
 * Combines two separate float values, one for x and one for y, into one point animation, so each
 * axis keeps its own keyframes and timing.
 */
package animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class AnimatableSplitDimensionPathValue implements AnimatableValue<PointF, PointF> {
  public final AnimatableFloatValue xDimension;
  public final AnimatableFloatValue yDimension;

  public AnimatableSplitDimensionPathValue(
      AnimatableFloatValue xDimension, AnimatableFloatValue yDimension) {
    this.xDimension = xDimension;
    this.yDimension = yDimension;
  }

  @Override public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call builds two new float animations and pairs them.
    return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(),
        yDimension.createAnimation());
  }

  @Override public List<Keyframe<PointF>> getKeyframes() {
    // No combined keyframe list exists, so callers must read xDimension and yDimension instead.
    throw new UnsupportedOperationException("Cannot call getKeyframes on"
        + " AnimatableSplitDimensionPathValue.");
  }

  @Override public boolean isStatic() {
    // Static only when both axes are; one moving axis makes the point move.
    return xDimension.isStatic() && yDimension.isStatic();
  }
}
