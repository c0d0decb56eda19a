/*
 * Contract for converting a resource of one type into a resource of another.
 */
package image.transcode;

import app.options.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
