package animation.keyframe;

import animation.content.BaseKeyframeAnimation;
import animation.content.MaskKeyframeAnimation;
import keyframe.Keyframe;
import model.MaskData;

import java.util.List;

public class AnimatableMaskValue extends BaseAnimatableValue<MaskData, MaskData> {

  public AnimatableMaskValue(List<Keyframe<MaskData>> keyframes) {
    super(keyframes);
  }

  /**
   * Keyframes hold MaskData; the animation built from them is returned with a raw type.
   */
  @Override public BaseKeyframeAnimation createAnimation() {
    return new MaskKeyframeAnimation((List) value);
  }
}
