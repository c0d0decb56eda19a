package animation.keyframe;

import animation.content.BaseKeyframeAnimation;
import animation.content.IntegerKeyframeAnimation;
import keyframe.Keyframe;

import java.util.List;

/**
 * Integer keyframes animated by IntegerKeyframeAnimation, which receives the stored keyframe list
 * through a raw cast.
 */
public class AnimatableIntegerValue extends BaseAnimatableValue<Integer, Integer> {

  public AnimatableIntegerValue(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new IntegerKeyframeAnimation((List) value);
  }
}
