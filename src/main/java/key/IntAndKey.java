package key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import v3.j_2;

import app.options.c_2;

public final class IntAndKey implements c_2 {
    public final c_2 key;
    public final int intValue;

    public IntAndKey(int intValue, c_2 key) {
        this.intValue = intValue;
        this.key = key;
    }

    @Override // y2.c_2
    public void b(MessageDigest messageDigest) {
        this.key.b(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.intValue).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntAndKey)) {
            return false;
        }
        IntAndKey other = (IntAndKey) obj;
        // Equal only when both the int and the wrapped key match.
        return this.intValue == other.intValue && this.key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return j_2.g(this.key, this.intValue);
    }
}
