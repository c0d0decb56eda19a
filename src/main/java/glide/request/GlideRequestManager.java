package glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import o3.n_2;

import r3.g_2;

import v2.h_2;
import v2.i_2;

/**
 * A request manager that creates {@link GlideRequestBuilder} requests and wraps applied options in
 * {@link GlideRequestOptions}.
 */
public class GlideRequestManager extends i_2 {

    public GlideRequestManager(v2.c_2 glide, o3.i_2 lifecycle, n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that aren't already GlideRequestOptions get wrapped, so stored options are always of
     * that class. Matching ones pass through unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void r(g_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            super.r(new GlideRequestOptions().withOptions(options));
        }
    }

    /**
     * Builders made here are all GlideRequestBuilder, which the casts in the methods below depend
     * on.
     */
    @Override
    public h_2 b(Class resourceClass) {
        return new GlideRequestBuilder(this.o, this, resourceClass, this.p);
    }

    @Override
    public h_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    /**
     * A Bitmap builder with the i_2.y options applied.
     */
    @Override
    public h_2 f() {
        return (GlideRequestBuilder) b(Bitmap.class).E_2(i_2.y);
    }

    /**
     * Both this and p start from l() and cast the chained result.
     */
    @Override
    public h_2 o(Integer resourceId) {
        return (GlideRequestBuilder) l().K(resourceId);
    }

    @Override
    public h_2 p(String string) {
        return (GlideRequestBuilder) l().M(string);
    }
}
