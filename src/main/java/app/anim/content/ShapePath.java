package app.anim.content;

import android.graphics.Path;

import java.util.List;

public class ShapePath implements PathContent, k2.a_2.b_2 {
	public final h2.n_2 drawable;
	public final boolean hidden;
	public final k2.a_2<?, Path> shape;
	public final Path pathCache = new Path();
	public PathMerger trimPaths = new PathMerger();
	/**
	 * True means pathCache is current. b() clears it, so the next getPath rebuilds the path.
	 */
	public boolean dirty;

	public ShapePath(final h2.n_2 drawable, final p2.b_2 layer, final o2.m_2 shapePath) {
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
				// Only trim paths of type 1 that precede this shape are applied. Registering as a
				// listener means their changes reach b().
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
		// A hidden shape yields an empty path, which is still cached.
		if (!hidden) {
			pathCache.set(shape.e());
			pathCache.setFillType(Path.FillType.EVEN_ODD);
			trimPaths.merge(pathCache);
		}
		dirty = true;
		return pathCache;
	}
}
