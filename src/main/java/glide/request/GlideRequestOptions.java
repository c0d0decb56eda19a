package glide.request;

import b3.k_2;

import r3.g_2;

import app.options.c_2;
import app.options.d_2;
import app.options.h_2;

/**
 * The default options to apply to all loads in {@link GlideRequestManager} that use a {@link
 * GlideRequestBuilder}.
 */
public final class GlideRequestOptions extends g_2 {

    /**
     * Merges the given options into this one and keeps the GlideRequestOptions type for chaining.
     */
    @SuppressWarnings("unchecked")
    public GlideRequestOptions withOptions(r3.a_2<?> options) {
        return (GlideRequestOptions) super.b(options);
    }

    /**
     * Each override only narrows the inherited result by a cast. The cast throws
     * ClassCastException unless the parent returns this object or one of the same class.
     */
    @Override
    public r3.a_2 n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public r3.a_2 m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public r3.a_2 x(boolean flag) {
        return (GlideRequestOptions) super.x(flag);
    }

    @Override
    public r3.a_2 C(boolean flag) {
        return (GlideRequestOptions) super.C(flag);
    }

    @Override
    public r3.a_2 A(h_2 transformation) {
        return (GlideRequestOptions) B(transformation, true);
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
    public r3.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public r3.a_2 b(r3.a_2 options) {
        return (GlideRequestOptions) super.b(options);
    }

    /**
     * Routed through d_6, so both copy paths return a GlideRequestOptions.
     */
    @Override
    public Object clone() {
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public r3.a_2 d_6() {
        return (GlideRequestOptions) super.d_6();
    }

    @Override
    public r3.a_2 e(Class clazz) {
        return (GlideRequestOptions) super.e(clazz);
    }

    @Override
    public r3.a_2 h(k_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public r3.a_2 i(i3.k_2 downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public r3.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public r3.a_2 s(int resourceId) {
        return (GlideRequestOptions) super.s(resourceId);
    }

    @Override
    public r3.a_2 v(d_2 option, Object value) {
        return (GlideRequestOptions) super.v(option, value);
    }

    @Override
    public r3.a_2 w(c_2 option) {
        return (GlideRequestOptions) super.w(option);
    }

    @Override
    public r3.a_2 r(int width, int height) {
        return (GlideRequestOptions) super.r(width, height);
    }

    @Override
    public r3.a_2 t(com.bumptech.glide.a_2 priority) {
        return (GlideRequestOptions) super.t(priority);
    }
}
