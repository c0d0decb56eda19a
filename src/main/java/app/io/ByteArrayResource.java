package app.io;

import b3.w_2;

import java.util.Objects;

/**
 * Wraps a non-null array; get returns that same array, and b() reports its length in bytes.
 */
public class ByteArrayResource implements w_2<byte[]> {
	public final byte[] data;

	public ByteArrayResource(final byte[] data) {
		this.data = Objects.requireNonNull(data, "Argument must not be null");
	}

	@Override
	public byte[] get() {
		return data;
	}

	@Override
	public int b() {
		return data.length;
	}

	@Override
	public Class<byte[]> c() {
		return byte[].class;
	}

	@Override
	public void d() {
	}
}
