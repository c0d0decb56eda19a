package animation.keyframe;

import android.graphics.Path;

import animation.content.BaseKeyframeAnimation;
import animation.content.PathKeyframeAnimation;
import keyframe.Keyframe;
import model.content.ShapeData;

import java.util.List;

/**
 * Keyframes hold ShapeData while the animation yields a Path, so input and output types differ.
 */
public class AnimatableShapeValue extends BaseAnimatableValue<ShapeData, Path> {

  public AnimatableShapeValue(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new PathKeyframeAnimation((List) value);
  }
}
