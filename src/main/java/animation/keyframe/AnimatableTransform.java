/*
 * Bundles the animatable parts of a layer transform, namely position, scale, rotation, opacity,
 * skew, skew angle and start and end opacity, together with a prebuilt transform animation, as one
 * content model. Every field is final and set once by the constructor, which checks none of them.
 * The no-argument constructor leaves all nine null, so readers must check a field before using it.
 */
package animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.model.content.ContentModel;

public class AnimatableTransform implements ContentModel {
  public final TransformKeyframeAnimation transform;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableTextFrameValue scale;
  public final AnimatableFloatValue rotation;
  public final AnimatableIntegerValue opacity;
  public final AnimatableFloatValue skew;
  public final AnimatableFloatValue skewAngle;
  public final AnimatableFloatValue startOpacity;
  public final AnimatableFloatValue endOpacity;

  public AnimatableTransform() {
    this(null, null, null, null,null, null,null,null, null);
  }

  public AnimatableTransform(
      TransformKeyframeAnimation transform,
      AnimatableValue<PointF, PointF> position,
      AnimatableTextFrameValue scale,
      AnimatableFloatValue rotation,
      AnimatableIntegerValue opacity,
      AnimatableFloatValue skew,
      AnimatableFloatValue skewAngle,
      AnimatableFloatValue startOpacity,
      AnimatableFloatValue endOpacity
  ) {
    this.transform = transform;
    this.position = position;
    this.scale = scale;
    this.rotation = rotation;
    this.opacity = opacity;
    this.skew = skew;
    this.skewAngle = skewAngle;
    this.startOpacity = startOpacity;
    this.endOpacity = endOpacity;
  }

  /**
   * Returns null, so this model gives the layer that asks for it no drawable content.
   */
  @Override public Content toContent(
      LottieDrawable drawable, BaseLayer context) {
    return null;
  }
}
