/*
 * Encoder of a Resource<T> that also picks an EncodeStrategy from Glide's own Options type.
 */
package app.options;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface OptionsAwareTransformation<T> extends Encoder<Resource<T>> {
        EncodeStrategy getKey(Options options);
}
