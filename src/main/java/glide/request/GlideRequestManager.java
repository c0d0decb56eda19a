/*
 * RequestManager subclass whose builders are GlideRequestBuilder instances and whose applied
 * options are always GlideRequestOptions. b(Class) constructs the builders. The o and p methods
 * start from l(), whose superclass result is cast to GlideRequestBuilder, and f applies the
 * RequestManager.y options to a Bitmap builder.
 */
package glide.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;

/**
 * A request manager that creates {@link GlideRequestBuilder} requests and wraps applied options in
 * {@link GlideRequestOptions}.
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void r(RequestOptions options) {
        // Options that are already GlideRequestOptions pass straight through. Any other options go
        // to withOptions on a new GlideRequestOptions, so the superclass r only ever receives that
        // class.
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            super.r(new GlideRequestOptions().withOptions(options));
        }
    }

    @Override
    public RequestBuilder b(Class resourceClass) {
        // f calls this method directly with Bitmap.class. The cast in l below needs the superclass
        // l to return a GlideRequestBuilder too.
        return new GlideRequestBuilder(this.o, this, resourceClass, this.p);
    }

    @Override
    public RequestBuilder l() {
        return (GlideRequestBuilder) super.l();
    }

    /**
     * A Bitmap builder with the RequestManager.y options applied.
     */
    @Override
    public RequestBuilder f() {
        return (GlideRequestBuilder) b(Bitmap.class).E_2(RequestManager.y);
    }

    @Override
    public RequestBuilder o(Integer resourceId) {
        // K here and M below are GlideRequestBuilder overrides. Each load starts from l(), then
        // sets the resource id or the string.
        return (GlideRequestBuilder) l().K(resourceId);
    }

    @Override
    public RequestBuilder p(String string) {
        return (GlideRequestBuilder) l().M(string);
    }
}
