/*
 * Strokes a shape using the line settings from a ShapeStroke model. Before the base stroke drawing
 * runs, it sets an animated color and, once one has been set through a value callback, an animated
 * color filter. addValueCallback is how the color and the filter get replaced at runtime.
 */
package app.anim.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.animation.content.BaseStrokeContent;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import androidx.annotation.Nullable;


import app.ui.fragments.MultiStateHolder;

public class SolidFill extends BaseStrokeContent {
	public final BaseLayer layer;
	public final boolean hidden;
	public final String name;
	public final BaseKeyframeAnimation<Integer, Integer> color;
	@Nullable
	public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;

	public SolidFill(final LottieDrawable drawable, final BaseLayer layer, final ShapeStroke strokeModel) {
		super(
			drawable,
			layer,
			strokeModel.g.toPaintCap(),
			strokeModel.h.toPaintJoin(),
			strokeModel.i,
			strokeModel.e,
			strokeModel.f,
			strokeModel.c,
			strokeModel.b
		);
		this.layer = layer;
		name = strokeModel.a;
		hidden = strokeModel.j;
		color = strokeModel.d.a();
		color.a.add(this);
		layer.d(color);
	}

	// MARK: interface DrawingContent

	@Override
	public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
		if (hidden) {
			return;
		}
		// The cast requires strokeModel.d.a() to produce a ColorKeyframeAnimation, or draw throws
		// ClassCastException.
		final ColorKeyframeAnimation colorAnimation = (ColorKeyframeAnimation) color;
		paint.setColor(colorAnimation.k(colorAnimation.a(), colorAnimation.c()));
		if (null != colorFilter) {
			paint.setColorFilter(colorFilter.e());
		}
		super.draw(canvas, parentMatrix, parentAlpha);
	}

	// MARK: interface KeyPathElement

	@Override
	public <T> void addValueCallback(T property, @Nullable MultiStateHolder callback) {
		// The base class sees every property first; this class then also handles LottieProperty.b
		// and E.
		super.addValueCallback(property, callback);
		if (LottieProperty.b == property) {
			color.j(callback);
		} else if (LottieProperty.E == property) {
			if (null != colorFilter) {
				// The previous filter animation is taken out of layer.u before it is replaced, so
				// at most one from this content stays there.
				layer.u.remove(colorFilter);
			}
			// A null callback leaves no filter animation, so draw stops setting a filter on the
			// paint.
			if (null == callback) {
				colorFilter = null;
			} else {
				colorFilter = new ValueCallbackKeyframeAnimation<>(callback, null);
				colorFilter.a.add(this);
				layer.d(colorFilter);
			}
		}
	}

	// MARK: interface Content

	@Override
	public String getName() {
		return name;
	}
}
