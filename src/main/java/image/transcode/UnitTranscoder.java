package image.transcode;

import app.options.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transcodes any resource type unchanged.
 *
 * @param <Z> The underlying resource type.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * Shared instance. It holds no state, so one object serves every type.
   */
  public static final UnitTranscoder<?> INSTANCE = new UnitTranscoder<Object>();

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
    return toTranscode;
  }
}
