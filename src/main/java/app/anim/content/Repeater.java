/*
 * Draws the contents that come before it in a shape group several times. Each copy is placed by
 * its own transform step and given an opacity blended between a start and an end value.
 * absorbContent moves those earlier contents into a private ContentGroup, and draw, getBounds,
 * setContents and getPath all use that group, so absorbContent must run first. The animated copy
 * count and offset are read again on each draw and getPath call, and both methods reuse the shared
 * matrix field.
 */
package app.anim.content;

import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.model.KeyPathElement;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import app.geometry.MathUtils;
import app.ui.fragments.MultiStateHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class Repeater implements DrawingContent, PathContent, GreedyContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
	public final LottieDrawable drawable;
	public final BaseLayer layer;
	public final String name;
	public final boolean hidden;
	public final BaseKeyframeAnimation<Float, Float> copies;
	public final BaseKeyframeAnimation<Float, Float> offset;
	public final TransformKeyframeAnimation transform;
	public final Matrix matrix = new Matrix();
	public final Path path = new Path();
	@Nullable
	public ContentGroup contentGroup;

	public Repeater(final LottieDrawable drawable, final BaseLayer layer, final com.airbnb.lottie.model.content.Repeater repeater) {
		this.drawable = drawable;
		this.layer = layer;
		this.name = repeater.b;
		this.hidden = repeater.f;
		copies = repeater.e.a();
		layer.d(copies);
		copies.a.add(this);
		// The casts here and below require repeater.c to be an AnimatableFloatValue and repeater.d
		// to be an AnimatableTransform; anything else throws ClassCastException.
		offset = ((com.airbnb.lottie.model.animatable.AnimatableFloatValue) repeater.c).createAnimation();
		layer.d(offset);
		offset.a.add(this);
		transform = new TransformKeyframeAnimation((AnimatableTransform) repeater.d);
		transform.a(layer);
		transform.b(this);
	}

	// MARK: interface DrawingContent

	@Override
	public void draw(final Canvas canvas, final Matrix parentMatrix, final int parentAlpha) {
		final float copies = this.copies.e();
		final float offset = this.offset.e();
		final float startOpacity = transform.m.e() / 100.0f;
		final float endOpacity = transform.n.e() / 100.0f;
		// The count is truncated toward zero, so 3.7 copies gives i = 2, 1, 0 and any count below
		// 1 draws nothing. Copies go from the highest index down, so copy 0 is drawn last and
		// lands on top.
		for (int i = (int) copies - 1; i >= 0; --i) {
			// Resetting to parentMatrix on each pass keeps one copy's transform from stacking onto
			// the next.
			matrix.set(parentMatrix);
			matrix.preConcat(transform.f(i + offset));
			// The blend fraction is i / copies, which stays below 1: with 4 copies it is 0.75,
			// 0.5, 0.25 and 0. The int cast truncates the scaled alpha.
			contentGroup.draw(
				canvas,
				matrix,
				(int) (parentAlpha * MathUtils.interpolate(startOpacity, endOpacity, i / copies))
			);
		}
	}

	// MARK: interface DrawingContent

	@Override
	public void getBounds(final RectF outBounds, final Matrix parentMatrix, final boolean applyParents) {
		contentGroup.getBounds(outBounds, parentMatrix, applyParents);
	}

	@Override
	public void b() {
		drawable.invalidateSelf();
	}

	// MARK: interface Content

	@Override
	public void setContents(final List<Content> contentsBefore, final List<Content> contentsAfter) {
		contentGroup.setContents(contentsBefore, contentsAfter);
	}

	// MARK: interface GreedyContent

	@Override
	public void absorbContent(ListIterator<Content> contents) {
		if (null != contentGroup) {
			return;
		}
		// Only the first call takes contents. The cursor walks back to this repeater; if the
		// repeater is not in the list, the cursor ends at the start and nothing is taken.
		while (contents.hasPrevious()) {
			if (contents.previous() == this) {
				break;
			}
		}
		final List<Content> newContents = new ArrayList<>();
		// Each earlier element is removed from the caller's list, so from then on it is drawn only
		// through the group. With [A, B, R, C] and the cursor at the end, newContents becomes [B,
		// A], and the reverse restores [A, B].
		while (contents.hasPrevious()) {
			newContents.add(contents.previous());
			contents.remove();
		}
		Collections.reverse(newContents);
		contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, newContents, null);
	}

	// MARK: interface Content

	@Override
	public String getName() {
		return name;
	}

	// MARK: interface KeyPathElement

	@Override
	public void resolveKeyPath(final KeyPath keyPath, final int depth, final List<KeyPath> accumulator, final KeyPath currentPartialKeyPath) {
		MathUtils.addMatchingChild(keyPath, depth, accumulator, currentPartialKeyPath, this);
	}

	// MARK: interface PathContent

	@Override
	public Path getPath() {
		final Path contentPath = contentGroup.getPath();
		path.reset();
		final float copies = this.copies.e();
		final float offset = this.offset.e();
		// Adds one transformed copy of the group's path per copy, with no parent matrix. The
		// returned path is the shared field, which is rebuilt on every call.
		for (int i = (int) copies - 1; i >= 0; --i) {
			matrix.set(transform.f(i + offset));
			path.addPath(contentPath, matrix);
		}
		return path;
	}

	// MARK: interface KeyPathElement

	@Override
	public <T> void addValueCallback(final T property, final @Nullable MultiStateHolder callback) {
		// The transform gets the first chance at the property. Only if it returns false are
		// LottieProperty.s and t routed to copies and offset; any other property is ignored.
		if (transform.c(property, callback)) {
			return;
		}
		if (LottieProperty.s == property) {
			copies.j(callback);
		} else if (LottieProperty.t == property) {
			offset.j(callback);
		}
	}
}
