/*
 * Wraps a Glide key together with an int so the two form one cache key, in memory and in the
 * disk-cache digest.
 */
package key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class IntAndKey implements Key {
    public final Key key;
    public final int intValue;

    public IntAndKey(int intValue, Key key) {
        this.intValue = intValue;
        this.key = key;
    }

    @Override // y2.c_2
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // The wrapped key is digested first, then the int as four big-endian bytes, for example 1
        // as 00 00 00 01; changing this order changes every stored disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.intValue).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntAndKey)) {
            return false;
        }
        IntAndKey other = (IntAndKey) obj;
        // Both parts must match; the int is compared first.
        return this.intValue == other.intValue && this.key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.key, this.intValue);
    }
}
