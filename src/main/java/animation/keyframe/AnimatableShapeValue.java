/*
 * Holds shape-data keyframes and builds an animation whose output type is an Android Path rather
 * than the shape data itself.
 */
package animation.keyframe;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {

  public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  /**
   * Raw cast of the stored keyframe list, valid only for objects built with a list.
   */
  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new ShapeKeyframeAnimation((List) value);
  }
}
