/*
 * Holds text document keyframes and builds the same text keyframe animation type that the
 * text-frame value builds.
 */
package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class AnimatableTextValue extends BaseAnimatableValue<DocumentData, DocumentData> {
  public AnimatableTextValue(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<DocumentData, DocumentData> createAnimation() {
    // Depends on mode 0, since the raw cast passes the keyframe list on unchanged.
    return new TextKeyframeAnimation((List) value);
  }
}
