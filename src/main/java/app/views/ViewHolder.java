/*
 * Gives many unrelated layouts one holder type. Each of the thirteen constructors stamps a
 * distinct type code and stores its four arguments, in order, in first through fourth. Some
 * constructors also copy the same objects into named fields such as image, lotLoading or tvValue,
 * and every named field a constructor does not set stays null. Code reading a holder has to check
 * type before casting a slot, since the same slot holds a Button in one layout and a RecyclerView
 * in another.
 */
package app.views;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.brabelia.horizonapp.fragments.views.DrawerTitleBar;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoRateTile;
import com.fenlanor.platform.ui.InfiniteRecyclerView;
import com.fenlanor.platform.ui.RadioImageView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import com.google.android.flexbox.FlexboxLayout;

import app.calendar.CalendarPeriod;
import androidx.core.util.Pools;
import app.ui.fragments.MultiStateHolder;
import bindings.NoDataBinding;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashSet;

public class ViewHolder {


    // Tells which kind of content the four slots below hold
    public final int type;
    /**
     * The view constructors always put the root view in first; only type 4 puts something else
     * there, its start color value.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    // Views of some layouts under their names, set by those layouts' constructors
    public Object noData;
    public Object tableContainer;
    public Object summary;
    public Object image;
    public Object label;
    /**
     * Set only by the type 5 constructor, where these fields alias second, third and fourth; null
     * for every other type.
     */
    public LottieAnimationView lotLoading;
    public PlaceholderView layPlaceholder;
    public FlexboxLayout layDialogList;
    // The loading view's animation (LoadingView)
    public Object animation;
    // The rate tile's views (BelsaVoRateTile)
    public Object root;
    public Object leadingView;
    public Object tvTitle;
    public Object tvValue;





    /**
     * For type 14, image and label point at the same objects as third and fourth, so reassigning
     * one name later does not update the other.
     */
    public ViewHolder(View rootView, Button okButton, RadioImageView selectedOptionImage, TextView selectedOptionText) {


        // The overload is chosen at compile time from the declared argument types, and none takes
        // a plain View as its second parameter. This literal records which overload ran.
        this.type = 14;

        this.first = rootView;
        this.second = okButton;
        this.third = selectedOptionImage;
        this.fourth = selectedOptionText;
        this.image = selectedOptionImage;
        this.label = selectedOptionText;
    }

    /**
     * Type 13 fills only the four slots; every named field stays null.
     */
    public ViewHolder(View rootView, Button okButton, LottieAnimationView selectedOptionImage, View backgroundOverlay) {


        this.type = 13;


        this.first = rootView;
        this.second = okButton;
        this.third = selectedOptionImage;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, LinearLayout okButton, TextView selectedOptionImage, Space backgroundOverlay) {
        this.type = 16;

        this.first = rootView;
        this.second = okButton;
        this.third = selectedOptionImage;
        this.fourth = backgroundOverlay;
    }

    /**
     * Type 15 also exposes the fourth argument as animation, and it is the only constructor that
     * sets that field.
     */
    public ViewHolder(View rootView, ConstraintLayout errorText, TextView errorSubtitle, LottieAnimationView backgroundOverlay) {


        this.type = 15;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
        this.animation = backgroundOverlay;
    }

    public ViewHolder(View rootView, ImageView errorText, TextView errorSubtitle, TextView backgroundOverlay) {

        this.type = 12;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
        // The survey metric value tile reads its icon, title and value under these names.
        this.root = rootView;
        this.leadingView = errorText;
        this.tvTitle = errorSubtitle;
        this.tvValue = backgroundOverlay;
    }

    /**
     * Type 10 differs from type 12 only in the second argument, a BarMetricView instead of an
     * ImageView. Both fill root, leadingView, tvTitle and tvValue the same way.
     */
    public ViewHolder(View rootView, BarMetricView errorText, TextView errorSubtitle, TextView backgroundOverlay) {

        this.type = 10;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
        this.root = rootView;
        this.leadingView = errorText;
        this.tvTitle = errorSubtitle;
        this.tvValue = backgroundOverlay;
    }

    /**
     * Type 11 takes three tiles but fills only the slots; root, leadingView, tvTitle and tvValue
     * stay null for it.
     */
    public ViewHolder(View rootView, BelsaVoRateTile errorText, BelsaVoRateTile errorSubtitle, BelsaVoRateTile backgroundOverlay) {

        this.type = 11;
        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    /**
     * Type 9 stores a MultiStateHolder in second and sets no named field.
     */
    public ViewHolder(View rootView, MultiStateHolder errorText, LinearLayout errorSubtitle, TextView backgroundOverlay) {

        this.type = 9;
        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    /**
     * Type 18 mirrors second through fourth into noData, tableContainer and summary; noData holds
     * the binding object itself.
     */
    public ViewHolder(View rootView, NoDataBinding noData, LinearLayout tableContainer, TextView summary) {
        this.type = 18;
        this.first = rootView;
        this.second = noData;
        this.third = tableContainer;
        this.fourth = summary;
        this.noData = noData;
        this.tableContainer = tableContainer;
        this.summary = summary;
    }

    /**
     * Type 8 has a FrameLayout root and fills only the slots, with the RecyclerView last.
     */
    public ViewHolder(FrameLayout rootView, SwipeRefreshLayout errorText, FrameLayout errorSubtitle, RecyclerView backgroundOverlay) {
        this.type = 8;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(FrameLayout rootView, FlexboxLayout errorText, PlaceholderView errorSubtitle, LottieAnimationView backgroundOverlay) {


        this.type = 5;


        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
        this.layDialogList = errorText;
        this.layPlaceholder = errorSubtitle;
        this.lotLoading = backgroundOverlay;
    }

    /**
     * Type 7 stores its placeholder in second, unlike type 5, where the placeholder sits in third
     * and in layPlaceholder.
     */
    public ViewHolder(ConstraintLayout rootView, PlaceholderView errorText, InfiniteRecyclerView errorSubtitle, DrawerTitleBar backgroundOverlay) {


        this.type = 7;


        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }


    /**
     * Type 4 holds animation values, not views: start and end colors in first and second, start
     * and end opacities in third and fourth. It sets no named field.
     */
    public ViewHolder(AnimatableColorValue startValue, AnimatableColorValue endValue, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
        this.type = 4;
        this.first = startValue;
        this.second = endValue;
        this.third = startOpacity;
        this.fourth = endOpacity;
    }




}
