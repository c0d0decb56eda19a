/*
 * Holds the start, end and offset animations of a trim and passes any change in them on to the
 * listeners that have registered, such as a ShapePath that merges this trim.
 */
package app.anim.content;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPath implements Content, BaseKeyframeAnimation.AnimationListener {
	public final String name;
	public final boolean hidden;
	public final int type;
	public final BaseKeyframeAnimation<?, Float> start;
	public final BaseKeyframeAnimation<?, Float> end;
	public final BaseKeyframeAnimation<?, Float> offset;
	public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

	public TrimPath(final BaseLayer layer, final ShapeTrimPath trimPath) {
		name = trimPath.getName();
		hidden = trimPath.isHidden();
		// Adding 1 to the ordinal makes the first enum constant type 1, the only type ShapePath
		// accepts.
		type = trimPath.getType().ordinal() + 1;
		start = trimPath.getStart().createAnimation();
		end = trimPath.getEnd().createAnimation();
		offset = trimPath.getOffset().createAnimation();
		layer.addAnimation(start);
		layer.addAnimation(end);
		layer.addAnimation(offset);
		// With this listening on all three animations, a change to any of them reaches
		// onValueChanged, which forwards it to each entry in listeners in order.
		start.addUpdateListener(this);
		end.addUpdateListener(this);
		offset.addUpdateListener(this);
	}

	@Override
	public void onValueChanged() {
		for (int i = 0; i < listeners.size(); ++i) {
			listeners.get(i).onValueChanged();
		}
	}

	// MARK: interface Content

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
	}

	@Override
	public String getName() {
		return name;
	}
}
