/*
 * Holds keyframes of text document data and builds a text keyframe animation from them.
 */
package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class AnimatableTextFrameValue extends BaseAnimatableValue<DocumentData, DocumentData> {
  public AnimatableTextFrameValue(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<DocumentData, DocumentData> createAnimation() {
    // The stored list reaches the animation through a raw cast, so it must come from the list
    // constructor.
    return new TextKeyframeAnimation((List) value);
  }
}
