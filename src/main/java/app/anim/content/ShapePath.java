/*
 * Supplies the path of one animated shape, caching it and applying trim paths gathered from the
 * contents before it. When dirty is true the cache is current: getPath rebuilds only while it is
 * false, and b() clears it.
 */
package app.anim.content;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

import android.graphics.Path;

import java.util.List;

public class ShapePath implements PathContent, BaseKeyframeAnimation.AnimationListener {
	public final LottieDrawable drawable;
	public final boolean hidden;
	public final BaseKeyframeAnimation<?, Path> shape;
	public final Path pathCache = new Path();
	public PathMerger trimPaths = new PathMerger();
	public boolean dirty;

	public ShapePath(final LottieDrawable drawable, final BaseLayer layer, final com.airbnb.lottie.model.content.ShapePath shapePath) {
		hidden = shapePath.d;
		this.drawable = drawable;
		shape = shapePath.c.a();
		layer.d(shape);
		shape.a.add(this);
	}

	@Override
	public void b() {
		dirty = false;
		drawable.invalidateSelf();
	}

	// MARK: interface Content

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
		for (int i = 0; i < contentsBefore.size(); ++i) {
			final Content content = contentsBefore.get(i);
			if (content instanceof TrimPath) {
				final TrimPath trimPath = (TrimPath) content;
				// Only trim paths whose type is 1, the first constant of the model's type enum,
				// are merged, and this is added to their listeners list.
				if (1 == trimPath.type) {
					trimPaths.paths.add(trimPath);
					trimPath.listeners.add(this);
				}
			}
		}
	}

	// MARK: interface PathContent

	@Override
	public Path getPath() {
		if (dirty) {
			return pathCache;
		}
		pathCache.reset();
		// A hidden shape still yields a cached, empty path.
		if (!hidden) {
			pathCache.set(shape.e());
			pathCache.setFillType(Path.FillType.EVEN_ODD);
			trimPaths.merge(pathCache);
		}
		dirty = true;
		return pathCache;
	}
}
