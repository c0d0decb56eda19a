/*
 * Map of Glide options used as a cache key: equality and hash come from the map, the disk key
 * digest is built from every entry, and get falls back to each option's default.
 */
package app.options;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeds each option's cached key bytes together with its value into the digest
        for (int i = 0; i < values.size(); i++) {
            Option key = values.keyAt(i);
            Object value = values.valueAt(i);
            key.update(value, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // indexOfKey tells a stored null apart from an absent key: a stored null returns null, and
        // an absent option returns its default.
        return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.getDefaultValue();
    }

	public void putAll(Options options) {
		// Entries from the other Options replace values here that have the same key.
		values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
	}

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
