package app.anim.content;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing itself. It holds the trim start, end and offset animations and relays their
 * changes.
 */
public class TrimPath implements Content, k2.a_2.b_2 {
	public final boolean hidden;
	public final int type;
	public final k2.a_2<?, Float> start;
	public final k2.a_2<?, Float> end;
	public final k2.a_2<?, Float> offset;
	public final List<k2.a_2.b_2> listeners = new ArrayList<>();

	public TrimPath(final p2.b_2 layer, final o2.o_2 trimPath) {
		hidden = trimPath.f;
		type = trimPath.b_4;
		start = trimPath.c.a();
		end = trimPath.d.a();
		offset = trimPath.e.a();
		layer.d(start);
		layer.d(end);
		layer.d(offset);
		start.a.add(this);
		end.a.add(this);
		offset.a.add(this);
	}

	/**
	 * Forwards any start, end or offset change to every registered listener.
	 */
	@Override
	public void b() {
		for (int i = 0; i < listeners.size(); ++i) {
			listeners.get(i).b();
		}
	}

	// MARK: interface Content

	@Override
	public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
	}
}
