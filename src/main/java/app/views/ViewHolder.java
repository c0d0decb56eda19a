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
import app.errors.ThrowableMapper;
import androidx.core.util.Pools;
import app.ui.fragments.MultiStateHolder;
import bindings.NoDataBinding;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The type tag fixes what the four untyped slots hold. Every accessor casts a slot, so calling one
 * meant for another type throws ClassCastException.
 */
public class ViewHolder {


    // Tells which kind of content the four slots below hold
    public final int type;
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
    public LottieAnimationView lotLoading;
    public PlaceholderView layPlaceholder;




    public ViewHolder(int type) {
        super();
        this.type = type;
        switch(this.type) {
            case 2: {
                this.first = new app.cache.LruCache<>(10, 1);
                this.second = new androidx.collection.SimpleArrayMap<>();
                this.third = new ArrayList<>();
                this.fourth = new HashSet<>();
                break;
            }
            case 3: {
                this.first = new androidx.collection.ArrayMap<>();
                this.second = new SparseArray<>();
                this.third = new androidx.collection.LongSparseArray<>(10);
                this.fourth = new androidx.collection.ArrayMap<>();
                break;
            }
            default: {
                this.first = new app.cache.LruCache<>(256, 0);
                this.second = new app.cache.LruCache<>(256, 0);
                this.third = new app.cache.LruCache<>(256, 0);
                // Thirty-two slots, all null until filled.
                this.fourth = new app.cache.CacheSlot[32];

            }
        }
    }

    public ViewHolder(View rootView, Button okButton, RadioImageView selectedOptionImage, TextView selectedOptionText) {


        this.type = 14;

        this.first = rootView;
        this.second = okButton;
        this.third = selectedOptionImage;
        this.fourth = selectedOptionText;
        this.image = selectedOptionImage;
        this.label = selectedOptionText;
    }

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

    public ViewHolder(View rootView, ConstraintLayout errorText, TextView errorSubtitle, LottieAnimationView backgroundOverlay) {


        this.type = 15;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, ImageView errorText, TextView errorSubtitle, TextView backgroundOverlay) {

        this.type = 12;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, BarMetricView errorText, TextView errorSubtitle, TextView backgroundOverlay) {

        this.type = 10;

        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, BelsaVoRateTile errorText, BelsaVoRateTile errorSubtitle, BelsaVoRateTile backgroundOverlay) {

        this.type = 11;
        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, MultiStateHolder errorText, LinearLayout errorSubtitle, TextView backgroundOverlay) {

        this.type = 9;
        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(View rootView, NoDataBinding noData, LinearLayout tableContainer, TextView summary) {
        this.type = 9;
        this.first = rootView;
        this.second = noData;
        this.third = tableContainer;
        this.fourth = summary;
        this.noData = noData;
        this.tableContainer = tableContainer;
        this.summary = summary;
    }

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
        this.layPlaceholder = errorSubtitle;
        this.lotLoading = backgroundOverlay;
    }

    public ViewHolder(ConstraintLayout rootView, PlaceholderView errorText, InfiniteRecyclerView errorSubtitle, DrawerTitleBar backgroundOverlay) {


        this.type = 7;


        this.first = rootView;
        this.second = errorText;
        this.third = errorSubtitle;
        this.fourth = backgroundOverlay;
    }

    public ViewHolder(Throwable e, ThrowableMapper mapper) {
        this.type = 20;

        // Can be null when the throwable has no message.
        this.first = e.getLocalizedMessage();
        this.second = e.getClass().getName();
        this.third = mapper.mapStackTrace(e.getStackTrace());
        Throwable cause = e.getCause();
        // Wraps the cause chain recursively, one holder per link. The fourth slot is null at the
        // root cause.
        this.fourth = (cause == null) ? null : new ViewHolder(cause, mapper);
    }

    public ViewHolder(AnimatableColorValue startValue, AnimatableColorValue endValue, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
        this.type = 4;
        this.first = startValue;
        this.second = endValue;
        this.third = startOpacity;
        this.fourth = endOpacity;
    }




    public ArrayList loadList() {
        ArrayList list = (ArrayList) ((Pools.Pool) first).acquire();
        // The pool can come back empty, and a new list is made in that case.
        return list != null ? list : new ArrayList();
    }

    public void saveList(ArrayList list) {
        // Cleared before release, so every list handed out by loadList starts empty.
        list.clear();
        ((Pools.Pool) first).release(list);
    }


    public void addNode(Object node) {
        // A node that is already a key keeps its edge list. A new node gets null, meaning no
        // outgoing edges.
        if (((androidx.collection.SimpleArrayMap) ((ViewHolder) this).second).indexOfKey(node) < 0) { // not yet a key
            ((androidx.collection.SimpleArrayMap) ((ViewHolder) this).second).put(node, null);
        }
    }

    /**
     * Depth-first topological order: each node is appended to results only after every node it
     * lists. Unmarked holds the nodes on the current path, so reaching one of them again means a
     * cycle. Nodes already in results are skipped, so shared entries appear once. Recursion depth
     * equals the longest chain.
     */
    public void visit(Object node, ArrayList results, HashSet unmarked) {
        if (results.contains(node)) {
            // Do nothing.
        } else if (unmarked.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        } else {
            unmarked.add(node);

            // Visit every node listed under `node` before adding `node` itself.
            ArrayList<Object> outgoingEdges = (ArrayList) ((androidx.collection.SimpleArrayMap) ((ViewHolder) this).second).getOrDefault(node, null);
            if (outgoingEdges != null) {
                final int size = outgoingEdges.size();
                for (int i = 0; i < size; i++) {
                    Object edge = outgoingEdges.get(i);
                    visit(edge, results, unmarked);
                }
            }

            // Taken off the path before it is recorded, so later paths through it are not mistaken
            // for a cycle.
            unmarked.remove(node);
            results.add(node);
        }
    }

}
