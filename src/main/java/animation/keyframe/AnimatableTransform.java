package animation.keyframe;

import android.graphics.PointF;

import app.anim.content.ContentNode;
import app.anim.content.ContentTransform;
import app.context.ContentContext;
import app.drawing.DrawableHost;
import model.content.ContentModel;

/**
 * Groups the animatable parts of a transform. Any field may be null, as the no-argument
 * constructor shows.
 */
public class AnimatableTransform implements ContentModel {
  public final ContentTransform transform;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableTextFrameValue scale;
  public final AnimatableFloatValue rotation;
  public final AnimatableColorValue opacity;
  public final AnimatableFloatValue skew;
  public final AnimatableFloatValue skewAngle;
  public final AnimatableFloatValue startOpacity;
  public final AnimatableFloatValue endOpacity;

  /**
   * Every one of the nine components is null, so readers of these fields must handle null.
   */
  public AnimatableTransform() {
    this(null, null, null, null,null, null,null,null, null);
  }

  public AnimatableTransform(
      ContentTransform transform,
      AnimatableValue<PointF, PointF> position,
      AnimatableTextFrameValue scale,
      AnimatableFloatValue rotation,
      AnimatableColorValue opacity,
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

  @Override public ContentNode toContent(
      DrawableHost drawable, ContentContext context) {
    return null;
  }
}
