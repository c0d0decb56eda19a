/*
 * Walks a ByteString one byte at a time: a() returns the byte at position and then advances it,
 * and hasNext reports whether position is still below limit.
 */
package app.data2;

import java.util.NoSuchElementException;

public final class ByteSequenceIterator extends com.google.android.gms.internal.measurement.n_2 {
    public int position = 0;

    public final int limit;
    public final ByteString bytes;

    @Override
    public final byte a() {
        int i = this.position;
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.bytes.byteAt(i);
    }

    public ByteSequenceIterator(ByteString str) {
        this.bytes = str;
        // limit is read once here, so the iterator covers the bytes that the string reports at
        // construction.
        this.limit = str.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }
}
