/*
 * Keeps one static concurrent map from strings to Glide keys, shared by every caller in the
 * process.
 */
package key;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

public final class KeyCache {

    public static final ConcurrentMap<String, Key> CACHE = new ConcurrentHashMap<>();

}
