package animation.keyframe;

import animation.content.BaseKeyframeAnimation;
import animation.content.TextFrameKeyframeAnimation;
import keyframe.Keyframe;
import keyframe.TextFrame;

import java.util.List;

public class AnimatableTextFrameValue extends BaseAnimatableValue<TextFrame, TextFrame> {
  public AnimatableTextFrameValue(List<Keyframe<TextFrame>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new animation over the stored keyframe list, passed through a raw cast.
   */
  @Override public BaseKeyframeAnimation<TextFrame, TextFrame> createAnimation() {
    return new TextFrameKeyframeAnimation((List) value);
  }
}
