package app.options;

import b3.Resource;

public interface OptionsAwareTransformation<T> extends y2.a_2<Resource<T>> {
        com.bumptech.glide.load.c_2 getKey(Options options);
}
