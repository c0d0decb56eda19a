package app.io;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

/**
 * Wraps a non-null array; get returns that same array, and getSize() reports its length in bytes.
 */
public class ByteArrayResource implements Resource<byte[]> {
	public final byte[] data;

	public ByteArrayResource(final byte[] data) {
		this.data = Objects.requireNonNull(data, "Argument must not be null");
	}

	@Override
	public byte[] get() {
		return data;
	}

	@Override
	public int getSize() {
		return data.length;
	}

	@Override
	public Class<byte[]> getResourceClass() {
		return byte[].class;
	}

	@Override
	public void recycle() {
	}
}
