/*
 * Encodes a bitmap resource as a full-quality JPEG byte array and consumes the input resource.
 */
package image.transcode;

import android.graphics.Bitmap;

import app.io.ByteArrayResource;
import app.options.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into bytes using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 * java.io.OutputStream)}.
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  public BitmapToBytesTranscoder() {
    this.format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = toTranscode.get();
    // Compression must run before recycle, since the recycled resource may hand its bitmap back
    // for reuse.
    bitmap.compress(format, quality, os);
    // Callers must not use toTranscode after this call.
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
