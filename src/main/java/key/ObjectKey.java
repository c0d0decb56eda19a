/*
 * Turns any non-null object into a Glide cache key: equality and hash come from the object itself,
 * while the disk-cache digest comes from its string form.
 */
package key;

import java.security.MessageDigest;
import java.util.Objects;


import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Rejecting null here lets every other method dereference object without a check.
        Objects.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override
    public String toString() {
        // For an object whose string is "42" this gives "ObjectKey{object=42}".
        StringBuilder builder = new StringBuilder("ObjectKey{object=");
        builder.append(this.object);
        builder.append('}');
        return builder.toString();
    }

    @Override // y2.c_2
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digests the toString() bytes in charset Key.a, while equals uses object.equals, so the
        // two can disagree.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }
}
