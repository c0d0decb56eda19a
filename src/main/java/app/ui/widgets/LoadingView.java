/*
 * Provides a full-size loading overlay that inflates its own layout, shows a looping Lottie
 * animation with a message, and starts out hidden. The constructor binds the three required child
 * views into binding and loads the given animation. showMessage updates the text, starts the
 * animation if it is idle, and makes the view visible.
 */
package app.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import util.ChartUtilsKt;
import util.ProtoUtilKt;

import app.views.ViewHolder;

@SuppressLint({"ViewConstructor"})
public final class LoadingView extends ConstraintLayout {
    // binding.third is the message TextView and binding.fourth is the LottieAnimationView,
    // matching the order passed to the ViewHolder constructor.
    public final ViewHolder binding;

    public LoadingView(Context context, int animationResId) {
        super(context);
        // Inflating with this as the parent attaches the layout's views as children, so the
        // lookups below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.ui_loading_view, this);
        View rootView = this;
        // Views are looked up in a fixed order, and the first one missing throws a
        // NullPointerException naming its resource, so the view is never built from a partial
        // layout.
        View findChildViewById = ProtoUtilKt.findChildView(rootView, R.id.constraintLayout3);
        if (findChildViewById != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findChildViewById;
            View findChildViewById2 = ProtoUtilKt.findChildView(rootView, R.id.lblLoadingText);
            if (findChildViewById2 != null) {
                TextView textView = (TextView) findChildViewById2;
                View findChildViewById3 = ProtoUtilKt.findChildView(rootView, R.id.lotLoading);
                if (findChildViewById3 != null) {
                    ViewHolder viewHolder = new ViewHolder(this, constraintLayout, textView, (LottieAnimationView) findChildViewById3);
                    this.binding = viewHolder;
                    // 8 is View.GONE, so the overlay takes no space until showMessage runs.
                    setVisibility(8);
                    setId(View.generateViewId());
                    setBackgroundColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
                    ((LottieAnimationView) viewHolder.fourth).setAnimation(animationResId);
                    return;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lotLoading)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lblLoadingText)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.constraintLayout3)));
    }

    public final void showMessage(String message) {
        ((TextView) this.binding.third).setText(message);
        // Animation setup runs only when isAnimating() is false: back to frame 0, repeat mode 1
        // (ValueAnimator.RESTART), count -1 (ValueAnimator.INFINITE), then playAnimation().
        if (!((LottieAnimationView) this.binding.fourth).isAnimating()) {
            ((LottieAnimationView) this.binding.fourth).setFrame(0);
            ((LottieAnimationView) this.binding.fourth).setRepeatMode(1);
            ((LottieAnimationView) this.binding.fourth).setRepeatCount(-1);
            ((LottieAnimationView) this.binding.fourth).playAnimation();
        }
        // 0 is View.VISIBLE. Calling showMessage again while the overlay is shown only swaps the
        // text, because a running animation is left alone.
        setVisibility(0);
    }
}
