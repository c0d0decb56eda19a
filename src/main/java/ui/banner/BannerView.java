/*
 * The constructor builds the view tree in code: a padded row of icon, text and details link sits
 * inside a MotionLayout that is pinned to the top of this frame. setup copies one BannerMessage
 * onto those views and keeps the message for later details taps. Clicks and window attachment go
 * to whichever listener is set at that moment, so the listener has to be set before the view is
 * attached or onShown is lost.
 */
package ui.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import app.banner.BannerMessage;

import com.brabelia.horizonapp.R;

/**
 * A banner across the top of the screen: the message's icon and text on its colour, and a details
 * action when the message has details. A tap on the banner dismisses it.
 */
public final class BannerView extends FrameLayout {
    public final Binding binding;
    /**
     * This is null until setBannerListener is called, and every callback checks it, so events that
     * happen before then are dropped.
     */
    public BannerListener bannerListener;
    /**
     * The details tap reads this message when the tap happens, so a later setup changes which
     * dialog is sent.
     */
    public BannerMessage message;

    /** The banner's views; bannerLayout holds the others and is what slides in. */
    public static final class Binding {
        public final MotionLayout bannerLayout;
        public final ImageView icon;
        public final TextView text;
        public final TextView details;

        Binding(Context context) {
            bannerLayout = new MotionLayout(context);
            icon = new ImageView(context);
            text = new TextView(context);
            details = new TextView(context);
        }
    }

    public BannerView(Context context) {
        super(context);
        binding = new Binding(context);
        // This is 12 dp in pixels, rounded: density 2.0 gives 24, and density 2.625 gives 31.5,
        // which rounds to 32.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.addView(binding.icon);
        binding.text.setTextColor(ContextCompat.getColor(context, R.color.ds_white));
        binding.text.setPadding(padding, 0, padding, 0);
        // With zero width and weight 1, the text takes all the space between the icon and the
        // details link, which pushes the link to the end.
        row.addView(binding.text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        binding.details.setText(R.string.system_details);
        binding.details.setTextColor(ContextCompat.getColor(context, R.color.ds_white));
        row.addView(binding.details);
        binding.bannerLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(binding.bannerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The details view has its own click listener, which makes it clickable, so its taps go to
        // the details handler and do not dismiss the banner.
        binding.bannerLayout.setOnClickListener(v -> {
            if (bannerListener != null) {
                bannerListener.onDismiss();
            }
        });
        binding.details.setOnClickListener(v -> {
            // With no message, or with a message that has no dialog, a details tap does nothing.
            if (bannerListener != null && message != null && message.dialog != null) {
                bannerListener.onDetailsClick(message.dialog);
            }
        });
    }

    public final void setup(BannerMessage message) {
        this.message = message;
        binding.bannerLayout.setBackgroundColor(ContextCompat.getColor(getContext(), message.colorRes));
        binding.icon.setImageResource(message.iconRes);
        binding.text.setText(message.text);
        // GONE rather than INVISIBLE lets the text widen into the link's space.
        binding.details.setVisibility(message.dialog == null ? View.GONE : View.VISIBLE);
    }

    public final void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This runs on every attach, so detaching the same view and attaching it again reports
        // onShown again.
        if (bannerListener != null) {
            bannerListener.onShown();
        }
    }
}
