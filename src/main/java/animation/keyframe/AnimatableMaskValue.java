package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class AnimatableMaskValue extends BaseAnimatableValue<GradientColor, GradientColor> {

  public AnimatableMaskValue(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  /**
   * Keyframes hold GradientColor; the animation built from them is returned with a raw type.
   */
  @Override public BaseKeyframeAnimation createAnimation() {
    return new GradientColorKeyframeAnimation((List) value);
  }
}
