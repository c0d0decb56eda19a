/*
 * Lets an action pass at most once per interval for each key, remembering when the key last
 * passed.
 */
package app.richtext;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 这个类限制给定时间与稳定周期间隔特性的提供。
 */
public final class ThrottleGate {
    public int intervalMillis;
    public final Map<String, Long> lastSeen;

    public final boolean tryAcquire(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        long now = System.currentTimeMillis();
        Long last = (Long)this.lastSeen.get(key);
        if (last != null) {
            long elapsed = now - last;
            // A refused call leaves the stored time unchanged, and a key's first call always
            // passes.
            if (elapsed < this.intervalMillis) {
                return false;
            }
        }

        this.lastSeen.put(key, now);
        return true;
    }

    public ThrottleGate(int intervalMillis) {
        this.intervalMillis = intervalMillis;
        this.lastSeen = new LinkedHashMap<>();
    }
}
