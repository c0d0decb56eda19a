package glide.request;

import android.content.Context;

import b3.k_2;

import r3.f_2;

import v2.h_2;
import v2.i_2;

import app.options.c_2;
import app.options.d_2;

/**
 * A request builder whose chained calls return {@link GlideRequestBuilder}.
 */
public class GlideRequestBuilder<TranscodeType> extends h_2 {

    /**
     * Every chained call below casts the parent's result, so the parent must return this builder
     * or a copy of the same class.
     */
    public GlideRequestBuilder(
            v2.c_2 glide,
            i_2 requestManager,
            Class transcodeClass,
            Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The cast holds only if the parent clone keeps the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Routed to clone so both copy paths return a GlideRequestBuilder.
     */
    @Override
    public r3.a_2 d_6() {
        return clone();
    }

    @Override
    public h_2 E_2(r3.a_2 options) {
        return (GlideRequestBuilder) super.E_2(options);
    }

    @Override
    public h_2 D(f_2 transitionOptions) {
        return (GlideRequestBuilder) super.D(transitionOptions);
    }

    /**
     * L and M both hand their argument to N rather than to the parent overrides.
     */
    @Override
    public h_2 L(Object thumbnail) {
        return (GlideRequestBuilder) N(thumbnail);
    }

    @Override
    public h_2 M(String uri) {
        return (GlideRequestBuilder) N(uri);
    }

    @Override
    public h_2 K(Integer thumbnailResId) {
        return (GlideRequestBuilder) super.K(thumbnailResId);
    }

    /**
     * Applying options goes through E_2 instead of the parent b, so both entry points behave the
     * same.
     */
    @Override
    public r3.a_2 b(r3.a_2 options) {
        return (GlideRequestBuilder) super.E_2(options);
    }

    /**
     * Sets H and returns this without delegating to the parent.
     */
    @Override
    public r3.a_2 l() {
        H = true;
        return this;
    }

    @Override
    public r3.a_2 m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public r3.a_2 n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public r3.a_2 e(Class clazz) {
        return (GlideRequestBuilder) super.e(clazz);
    }

    @Override
    public r3.a_2 h(k_2 strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public r3.a_2 i(i3.k_2 downsampleStrategy) {
        return (GlideRequestBuilder) super.i(downsampleStrategy);
    }

    @Override
    public r3.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public r3.a_2 s(int resourceId) {
        return (GlideRequestBuilder) super.s(resourceId);
    }

    /**
     * Applies the transformation through B with true, the same as in GlideRequestOptions.
     */
    @Override
    public r3.a_2 A(y2.h_2 transformation) {
        return (GlideRequestBuilder) B(transformation, true);
    }

    @Override
    public r3.a_2 v(d_2 option, Object value) {
        return (GlideRequestBuilder) super.v(option, value);
    }

    @Override
    public r3.a_2 w(c_2 option) {
        return (GlideRequestBuilder) super.w(option);
    }

    @Override
    public r3.a_2 x(boolean flag) {
        return (GlideRequestBuilder) super.x(flag);
    }

    @Override
    public r3.a_2 C(boolean flag) {
        return (GlideRequestBuilder) super.C(flag);
    }

    @Override
    public r3.a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public r3.a_2 r(int width, int height) {
        return (GlideRequestBuilder) super.r(width, height);
    }

    @Override
    public r3.a_2 t(com.bumptech.glide.a_2 priority) {
        return (GlideRequestBuilder) super.t(priority);
    }
}
