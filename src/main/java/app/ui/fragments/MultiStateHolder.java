/*
 * Packs many unrelated three-value records into one class, told apart by the int kind each
 * constructor records. Most constructors store a root view in first and two child views in second
 * and third; kinds 20, 21 and 25 hold a Uri or key with strings, and the int constructor holds
 * empty collections. The static factories look up required children by id, throw
 * NullPointerException naming the first id not found, and otherwise return the matching view
 * holder. Readers must check kind before casting the Object slots, since nothing else records
 * their types.
 */
package app.ui.fragments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.views.DrawerTitleBar;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;
import com.brabelia.horizonapp.generated.filters.DateFilterCdl;
import com.brabelia.horizonapp.generated.filters.FilterCdl;
import com.brabelia.horizonapp.generated.filters.DalteNiaCdl;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow;
import com.fenlanor.platform.ui.PageIndicatorView;
import com.fenlanor.platform.ui.banner.OfflineBannerView;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.setting.SettingView;
import com.google.android.material.navigation.NavigationView;


import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


public class MultiStateHolder {
    /**
     * Tells which constructor filled the slots and so what they hold; for example 17 means
     * LinearLayout, ImageView and TextView in that order.
     */
    public int kind;
    /**
     * Usually the root view; kinds 20 and 25 put a Uri here, 21 a key string that may be null, and
     * the int constructor a collection.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Sets up the empty slots for kind 19. Any other number gets an empty list and map, and third
     * stays null.
     */
    public MultiStateHolder(int kind) {
        this.kind = kind;
        // Only 19 is singled out, so a number that a view constructor also uses, such as 17, still
        // gets the list-and-map shape while keeping that kind.
        switch (kind) {
            case 19:
                this.first = new LinkedHashMap<>();
                break;
            default:
                this.first = new ArrayList<>();
                this.second = new HashMap<>();
                break;
        }
    }

    /**
     * Kind 6: a MotionLayout root with a content frame and an offline banner.
     */
    public MultiStateHolder(MotionLayout stateLayout, FrameLayout layContent, OfflineBannerView layOfflineLabel) {
        this.kind = 6;
        this.first = stateLayout;
        this.second = layContent;
        this.third = layOfflineLabel;
    }

    /**
     * Inflates drawer_settings with attachToRoot false, so viewGroup only supplies layout params,
     * then adds the view itself when present is true; passing true to inflate as well would add it
     * twice. Yields a kind 8 holder.
     */
    public static MultiStateHolder inflateDrawerSettings(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean present) {
        View view = layoutInflater.inflate(R.layout.drawer_settings, viewGroup, false);
        if (present) {
            viewGroup.addView(view);
        }
        // missingId follows the id being checked, so the exception names the first child not
        // found: settingView when it is absent, otherwise titleBar.
        int missingId = R.id.settingView;
        SettingView settingView = (SettingView) ViewBindings.findChildViewById(view, R.id.settingView);
        if (settingView != null) {
            missingId = R.id.titleBar;
            DrawerTitleBar drawerTitleBar = (DrawerTitleBar) ViewBindings.findChildViewById(view, R.id.titleBar);
            if (drawerTitleBar != null) {
                // The root itself must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                return new MultiStateHolder((ConstraintLayout) view, settingView, drawerTitleBar);
            }
        }
        // getResourceName gives the full package:id/name form for the message.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public MultiStateHolder(ConstraintLayout constraintLayout, SettingView settingView, DrawerTitleBar drawerTitleBar) {
        this.kind = 8;
        this.first = constraintLayout;
        this.second = settingView;
        this.third = drawerTitleBar;
    }


    /**
     * Kind 17, the shape bindNoDataView returns.
     */
    public MultiStateHolder(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.kind = 17;
        this.first = linearLayout;
        this.second = imageView;
        this.third = textView;
    }

    /** Binds ui_no_data_view, as bindNoDataView does. */
    public static MultiStateHolder bind(View view) {
        return bindNoDataView(view);
    }

    /** The root of a bound ui_no_data_view (kind 17). */
    public LinearLayout getRoot() {
        return getLinearLayout();
    }

    /**
     * Takes an already inflated view instead of inflating one; vTemp must itself be the
     * LinearLayout that holds imgNoData and lblNoData.
     */
    public static MultiStateHolder bindNoDataView(View vTemp) {
        int missingId = R.id.imgNoData;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(vTemp, R.id.imgNoData);
        if (imageView != null) {
            missingId = R.id.lblNoData;
            TextView textView = (TextView) ViewBindings.findChildViewById(vTemp, R.id.lblNoData);
            if (textView != null) {
                return new MultiStateHolder((LinearLayout) vTemp, imageView, textView);
            }
        }
        String name = vTemp.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Kind 7. Because LottieAnimationView is an ImageView, Java overloading picks this over the
     * kind 24 constructor only when the third argument's static type is LottieAnimationView.
     */
    public MultiStateHolder(ConstraintLayout constraintLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        this.kind = 7;
        this.first = constraintLayout;
        this.second = textView;
        this.third = lottieAnimationView;
    }

    /**
     * Kind 24; a Lottie view whose static type is ImageView lands here, not in kind 7.
     */
    public MultiStateHolder(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        this.kind = 24;
        this.first = constraintLayout;
        this.second = textView;
        this.third = imageView;
    }


    /**
     * Kind 13: a root with two RalvoRiaResponseTextRow children.
     */
    public MultiStateHolder(ConstraintLayout constraintLayout, RalvoRiaResponseTextRow ralvoRiaResponseTextRow, RalvoRiaResponseTextRow ralvoRiaResponseTextRow2) {
        this.kind = 13;
        this.first = constraintLayout;
        this.second = ralvoRiaResponseTextRow;
        this.third = ralvoRiaResponseTextRow2;
    }




    /**
     * Kind 20. Both arguments are checked by Kotlin Intrinsics, which throws on null, before third
     * is derived: appendPath adds fileName as one encoded segment, so a directory Uri ending in
     * /docs with name a.txt gives one ending in /docs/a.txt, and a slash inside the name is
     * escaped rather than opening a new segment.
     */
    public MultiStateHolder(Uri directoryUri, String fileName) {
        this.kind = 20;
        Intrinsics.checkNotNullParameter(directoryUri, "directoryUri");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.first = directoryUri;
        this.second = fileName;
        Uri fileUri = directoryUri.buildUpon().appendPath((String) this.second).build();
        Intrinsics.checkNotNullExpressionValue(fileUri, "directoryUri.buildUpon().appendPath(fileName).build()");
        this.third = fileUri;
    }


    /**
     * Kind 21; title and description must be non-null, but key is not checked and may be null.
     */
    public MultiStateHolder(String key, String title, String description) {
        this.kind = 21;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.first = key;
        this.second = title;
        this.third = description;
    }


    /**
     * Kind 25; unlike kinds 20 and 21, no argument is null-checked.
     */
    public MultiStateHolder(Uri uri, String name, String value) {
        this.kind = 25;
        this.first = uri;
        this.second = name;
        this.third = value;
    }


    /**
     * Same inflate-then-maybe-attach pattern as inflateDrawerSettings, producing kind 11;
     * layLegend is accepted as any View, while layMain must be a FrameLayout and the root a
     * ConstraintLayout.
     */
    public static MultiStateHolder inflateSkeletonChart(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean present) {
        View root = layoutInflater.inflate(R.layout.skeleton_chart, viewGroup, false);
        if (present) {
            viewGroup.addView(root);
        }
        int missingId = R.id.layLegend;
        View legend = ViewBindings.findChildViewById(root, R.id.layLegend);
        if (legend != null) {
            missingId = R.id.layMain;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layMain);
            if (frameLayout != null) {
                return new MultiStateHolder((ConstraintLayout) root, legend, frameLayout);
            }
        }
        String name = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    /**
     * Kind 12: a view with a page indicator and a ViewPager2.
     */
    public MultiStateHolder(View view, PageIndicatorView pageIndicatorView, ViewPager2 viewPager2) {
        this.kind = 12;
        this.first = view;
        this.second = pageIndicatorView;
        this.third = viewPager2;
    }

    /**
     * Kind 14; a LinearLayout first argument with static type LinearLayout picks kind 15 instead.
     */
    public MultiStateHolder(View view, TextView textView, View view2) {
        this.kind = 14;
        this.first = view;
        this.second = textView;
        this.third = view2;
    }

    /**
     * Kind 15, preferred over kind 14 when the first argument's static type is LinearLayout.
     */
    public MultiStateHolder(LinearLayout linearLayout, TextView textView, View view) {
        this.kind = 15;
        this.first = linearLayout;
        this.second = textView;
        this.third = view;
    }

    /**
     * Every kind falls to the same cast. It succeeds whenever first is a LinearLayout, as kinds
     * 10, 15 and 17 ensure, and throws ClassCastException otherwise, e.g. on kind 8, whose first
     * is a ConstraintLayout.
     */
    public LinearLayout getLinearLayout() {
        switch (this.kind) {
            case 15:
            default:
                return (LinearLayout) this.first;
        }
    }

    /**
     * Every kind takes the same cast. It works for kinds 7, 8, 11, 13 and 24, and for kind 6,
     * since MotionLayout is a ConstraintLayout; other contents, such as the collections of the int
     * constructor, throw ClassCastException.
     */
    public ConstraintLayout getConstraintLayout() {
        switch (this.kind) {
            case 7:
            case 8:
            case 11:
            case 13:
            default:
                return (ConstraintLayout) this.first;
        }
    }

    /**
     * Kind 16: a view with two buttons.
     */
    public MultiStateHolder(View view, Button button, Button button2) {
        this.kind = 16;
        this.first = view;
        this.second = button;
        this.third = button2;
    }

    /**
     * Kind 23: a view with a button and an image.
     */
    public MultiStateHolder(View view, Button button, ImageView imageView) {
        this.kind = 23;
        this.first = view;
        this.second = button;
        this.third = imageView;
    }

    /**
     * Kind 11, the shape inflateSkeletonChart returns: root, legend and main frame.
     */
    public MultiStateHolder(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout) {
        this.kind = 11;
        this.first = constraintLayout;
        this.second = view;
        this.third = frameLayout;
    }


    /**
     * Kind 10: a LinearLayout with a button and a RecyclerView.
     */
    public MultiStateHolder(LinearLayout linearLayout, Button button, RecyclerView recyclerView) {
        this.kind = 10;
        this.first = linearLayout;
        this.second = button;
        this.third = recyclerView;
    }

    /**
     * Kind 22: a view with a NavigationView and a CoordinatorLayout.
     */
    public MultiStateHolder(View view, NavigationView navigationView, CoordinatorLayout coordinatorLayout) {
        this.kind = 22;
        this.first = view;
        this.second = navigationView;
        this.third = coordinatorLayout;
    }

    /**
     * Kind 9: a view with an ImageButton and a TextView.
     */
    public MultiStateHolder(View view, ImageButton imageButton, TextView textView) {
        this.kind = 9;
        this.first = view;
        this.second = imageButton;
        this.third = textView;
    }
}
