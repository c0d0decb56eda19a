/*
 * Subclass of Glide's RequestBuilder whose overrides make chained calls hand back a
 * GlideRequestBuilder. Most overrides call the superclass method of the same name and cast the
 * result. GlideRequestManager creates these builders in b(Class), and its f, o and p methods chain
 * through the E_2, K and M overrides here. Each cast holds only while the superclass call returns
 * an object of this class; any other result throws ClassCastException at the cast.
 */
package glide.request;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import r3.f_2;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * A request builder whose chained calls return {@link GlideRequestBuilder}.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {

    /**
     * Passes all four arguments unchanged to RequestBuilder. GlideRequestManager.b supplies its
     * own o and p fields, the manager itself and the requested resource class.
     */
    public GlideRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class transcodeClass,
            Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Only the raw GlideRequestBuilder class is checked at runtime; the TranscodeType argument
        // of the generic cast is not verified.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public BaseRequestOptions d_6() {
        // Routes d_6 through clone above, so both methods return the same kind of copy and share
        // one place to change.
        return clone();
    }

    @Override
    public RequestBuilder E_2(BaseRequestOptions options) {
        // GlideRequestManager.f calls this override with RequestManager.y, and the cast keeps that
        // chain typed as GlideRequestBuilder.
        return (GlideRequestBuilder) super.E_2(options);
    }

    @Override
    public RequestBuilder D(f_2 transitionOptions) {
        return (GlideRequestBuilder) super.D(transitionOptions);
    }

    @Override
    public RequestBuilder L(Object thumbnail) {
        // L and M both pass their argument to N instead of to a superclass method of their own
        // name, so object loads and string loads take the same N path.
        return (GlideRequestBuilder) N(thumbnail);
    }

    @Override
    public RequestBuilder M(String uri) {
        // GlideRequestManager.p reaches this override through l().M(string).
        return (GlideRequestBuilder) N(uri);
    }

    @Override
    public RequestBuilder K(Integer thumbnailResId) {
        // GlideRequestManager.o reaches this override through l().K(resourceId).
        return (GlideRequestBuilder) super.K(thumbnailResId);
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        // Calls super.E_2, not super.b, so b and the E_2 override above run the same superclass
        // code for a given options object.
        return (GlideRequestBuilder) super.E_2(options);
    }

    @Override
    public BaseRequestOptions l() {
        // Sets H on this builder and returns the same instance without calling the superclass l,
        // so this method creates no other object.
        H = true;
        return this;
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public BaseRequestOptions e(Class clazz) {
        return (GlideRequestBuilder) super.e(clazz);
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestBuilder) super.i(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public BaseRequestOptions s(int resourceId) {
        return (GlideRequestBuilder) super.s(resourceId);
    }

    @Override
    public BaseRequestOptions A(Transformation transformation) {
        // Passes true as B's second argument; callers of A have no way to choose false through
        // this method.
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public BaseRequestOptions v(Option option, Object value) {
        return (GlideRequestBuilder) super.v(option, value);
    }

    @Override
    public BaseRequestOptions w(Key option) {
        return (GlideRequestBuilder) super.w(option);
    }

    @Override
    public BaseRequestOptions x(boolean flag) {
        return (GlideRequestBuilder) super.x(flag);
    }

    @Override
    public BaseRequestOptions C(boolean flag) {
        return (GlideRequestBuilder) super.C(flag);
    }

    @Override
    public BaseRequestOptions j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public BaseRequestOptions r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideRequestBuilder) super.t(priority);
    }
}
