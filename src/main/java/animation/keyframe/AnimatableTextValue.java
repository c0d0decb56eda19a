package animation.keyframe;

import animation.content.BaseKeyframeAnimation;
import animation.content.TextKeyframeAnimation;
import keyframe.Keyframe;
import model.content.TextDocument;

import java.util.List;

public class AnimatableTextValue extends BaseAnimatableValue<TextDocument, TextDocument> {
  public AnimatableTextValue(List<Keyframe<TextDocument>> keyframes) {
    super(keyframes);
  }

  /**
   * Each call builds a new animation from the stored keyframe list, cast raw to match.
   */
  @Override public BaseKeyframeAnimation<TextDocument, TextDocument> createAnimation() {
    return new TextKeyframeAnimation((List) value);
  }
}
