package kpi.widget;

public final class FloatRange {
	public final float start;
	public final float delta;
	
	/**
	 * A null end counts as 0, so (null, 40) gives start 0 and delta 40.
	 */
	public FloatRange(Float start, Float end) {
		float a = start == null ? 0 : start;
		float b = end == null ? 0 : end;
		
		this.start = a;
		this.delta = b - a;
	}
	
	public final float interpolate(float progress) {
		float a = start;
		float b = delta;
		float value = a + b * progress;
		float endValue = a + b;
		
		// never move past the end value, whichever way the range runs
		if (b >= 0 ? value > endValue : value < endValue) {
			value = endValue;
		}
		
		return value;
	}
}
