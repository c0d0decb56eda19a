/*
 * RequestOptions subclass whose overrides cast each inherited option call's result back to
 * GlideRequestOptions, so chained option calls keep this type. GlideRequestManager.r converts
 * plain options into this class through withOptions before they reach the superclass. Most
 * overrides call the superclass method of the same name. The exceptions are l, which sets H
 * itself, A, which goes through B, and clone, which makes the same superclass call as d_6.
 */
package glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The default options to apply to all loads in {@link GlideRequestManager} that use a {@link
 * GlideRequestBuilder}.
 */
public final class GlideRequestOptions extends RequestOptions {

    /**
     * Applies the given options through super.b and casts the result. GlideRequestManager.r calls
     * this only on a newly constructed instance.
     */
    @SuppressWarnings("unchecked")
    public GlideRequestOptions withOptions(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions x(boolean flag) {
        return (GlideRequestOptions) super.x(flag);
    }

    @Override
    public BaseRequestOptions C(boolean flag) {
        return (GlideRequestOptions) super.C(flag);
    }

    @Override
    public BaseRequestOptions A(Transformation transformation) {
        // Passes true as B's second argument, the same call that GlideRequestBuilder.A makes.
        return (GlideRequestOptions) B(transformation, true);
    }

    @Override
    public BaseRequestOptions l() {
        // Sets H on this same instance and returns it without a superclass call, matching
        // GlideRequestBuilder.l.
        H = true;
        return this;
    }

    @Override
    public BaseRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public BaseRequestOptions b(BaseRequestOptions options) {
        // withOptions above calls super.b directly, so changes to this override do not affect it.
        return (GlideRequestOptions) super.b(options);
    }

    @Override
    public Object clone() {
        // Delegates to the superclass d_6 rather than super.clone, so clone and d_6 below run
        // identical code and both return GlideRequestOptions.
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public BaseRequestOptions d_6() {
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public BaseRequestOptions e(Class clazz) {
        return (GlideRequestOptions) super.e(clazz);
    }

    @Override
    public BaseRequestOptions h(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public BaseRequestOptions p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public BaseRequestOptions s(int resourceId) {
        return (GlideRequestOptions) super.s(resourceId);
    }

    @Override
    public BaseRequestOptions v(Option option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public BaseRequestOptions w(Key option) {
        return (GlideRequestOptions) super.w(option);
    }

    @Override
    public BaseRequestOptions r(int width, int height) {
        return (GlideRequestOptions) super.r(width, height);
    }

    @Override
    public BaseRequestOptions t(Priority priority) {
        return (GlideRequestOptions) super.t(priority);
    }
}
