package app.views;

import android.content.Context;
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
import com.brabelia.horizonapp.fragments.views.DrawerTitleBar;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.widgets.belsavo.layouts.BelsaVoRateTile;
import com.fenlanor.platform.ui.InfiniteRecyclerView;
import com.fenlanor.platform.ui.RadioImageView;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import com.google.android.flexbox.FlexboxLayout;

import app.calendar.CalendarPeriod;
import app.data2.ArrayValue;
import app.data2.BreakSignal;
import app.data2.FunctionValue;
import app.data2.Holder;
import app.data2.NumberValue;
import app.data2.PlatformFunction;
import app.data2.RequireFunction;
import app.data2.Statement;
import app.data2.Value;
import app.data2.ValueUtils;
import app.errors.ThrowableMapper;
import androidx.core.util.Pools;
import app.ui.fragments.MultiStateHolder;
import bindings.NoDataBinding;
import messaging.MessageHub;
import util.MeasurementValues;
import util.SdkUtils;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The type tag fixes what the four untyped slots hold. Every accessor casts a slot, so calling one
 * meant for another type throws ClassCastException.
 */
public class ViewHolder {
    public static ViewHolder instance;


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



    public ViewHolder(Context context, app.config.ConfigHolder holder) {
        this.type = 0;
        // Uses the application context because this object may become the process-wide instance.
        Context app = context.getApplicationContext();

        this.first = new AppContextMonitor(app, holder);
        this.second = new MessageFormatter(app, holder);
        this.third = new RalvoRiaResponseWidgetState(app, holder);
        this.fourth = new AppContextWatcher(app, holder);
    }

    public ViewHolder(int type) {
        super();
        this.type = type;
        switch(this.type) {
            case 2: {
                this.first = new app.cache.LruCache<>(10, 1);
                this.second = new androidx.collection.d_2<>();
                this.third = new ArrayList<>();
                this.fourth = new HashSet<>();
                break;
            }
            case 3: {
                this.first = new androidx.collection.ArrayMap<>();
                this.second = new SparseArray<>();
                this.third = new androidx.collection.b_2<>(10);
                this.fourth = new androidx.collection.ArrayMap<>();
                break;
            }
            case 18: {
                this.first = new Holder(27);

                // The base scope has no parent. The second slot is its child, so names defined
                // there shadow base names but fall back to "require" and "runtime.counter".
                ViewHolder base = new ViewHolder(null, ((Holder) this.first));
                this.third = base;
                this.second = base.createChild();
                this.fourth = new MessageHub(1);
                base.define("require", new RequireFunction(((MessageHub) this.fourth)));
                // Stores a factory rather than a built PlatformFunction.
                Callable callable = PlatformFunction::new;
                ((Map) ((MessageHub) this.fourth).observers).put("internal.platform", callable);
                base.define("runtime.counter", new NumberValue(0.0));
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

    public ViewHolder(CalendarPeriod type_, LocalDateTime preselectDateImpl) {
        this.type = 17;


        // The raw preselect (possibly null) goes to first. The month start derived from it goes to
        // third.
        q8.b_2.e(type_, "type");
        this.first = preselectDateImpl;
        this.second = type_;
        LocalDateTime dateToSelect = null;
        if (preselectDateImpl == null) {
            LocalDateTime now = LocalDateTime.now();

            // Normalizes to the first day of the month at midnight: the 17th at 14:05 becomes the
            // 1st at 00:00 of the same month.
            dateToSelect = LocalDateTime.of(now.getYear(), now.getMonth(), 1, 0, 0);

            q8.b_2.d(dateToSelect, "{\n            val now = LocalDateTime.now()\n            LocalDateTime.of(now.year, now.month, 1, 0, 0)\n        }");
        } else {
            dateToSelect = LocalDateTime.of(preselectDateImpl.getYear(), preselectDateImpl.getMonth(), 1, 0, 0);
            q8.b_2.d(dateToSelect, "{\n            LocalDateTime.of(preselectDateImpl.year, preselectDateImpl.month, 1, 0, 0)\n        }");
        }
        this.third = dateToSelect;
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

    public ViewHolder(n2.a_2 startValue, n2.a_2 endValue, n2.b_2 startOpacity, n2.b_2 endOpacity) {
        this.type = 4;
        this.first = startValue;
        this.second = endValue;
        this.third = startOpacity;
        this.fourth = endOpacity;
    }

    public ViewHolder(ViewHolder parent, Holder config) {
        this.type = 19;
        // Third holds this scope's own bindings. Fourth holds names that define and defineOwn
        // never write.
        this.third = new HashMap<>();
        this.fourth = new HashMap<>();
        this.first = parent;
        this.second = config;
    }


    /**
     * Only the first call's context and holder are used. Later arguments are ignored once the
     * instance exists.
     */
    public static synchronized ViewHolder getInstance(Context context, app.config.ConfigHolder holder) {
        if (instance == null) {
            instance = new ViewHolder(context, holder);
        }
        return instance;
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


    public void setDate(LocalDateTime preselectDate) {
        this.third = preselectDate;
    }

    public void addNode(Object node) {
        // A node that is already a key keeps its edge list. A new node gets null, meaning no
        // outgoing edges.
        if (((androidx.collection.d_2) ((ViewHolder) this).second).f(node) < 0) { // not yet a key
            ((androidx.collection.d_2) ((ViewHolder) this).second).put(node, null);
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
            ArrayList<Object> outgoingEdges = (ArrayList) ((androidx.collection.d_2) ((ViewHolder) this).second).getOrDefault(node, null);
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

    public Value evaluate(Value val) {
        return ((Holder) this.second).evaluate(this, val);
    }

    /**
     * Returns the last statement's value, or UNDEFINED for no statements. Only ArrayValue and
     * FunctionValue results are evaluated further, against the given holder rather than this one.
     * The scope in third is checked once per statement.
     */
    public Value executeAll(ViewHolder holder, Statement... statement) {
        Value value = Value.UNDEFINED;
        final int length = statement.length;

        for (int i = 0; i < length; i++) {
            Statement statement2 = statement[i];

            value = MeasurementValues.entityToValue(statement2);
            ValueUtils.checkScope((ViewHolder) this.third);

            if (!(value instanceof ArrayValue) && !(value instanceof FunctionValue)) {
                continue;
            }
            value = ((Holder) this.first).evaluate(holder, value);
        }

        return value;
    }

    /**
     * Stops at the first BreakSignal and returns it, so the caller can see the break. With no
     * indices it returns UNDEFINED.
     */
    public Value executeSequence(com.google.android.gms.internal.measurement.a_2 expr) {
        Value value = Value.UNDEFINED;
        Iterator iterator = expr.p();

        while (iterator.hasNext()) {
            int index = (Integer) iterator.next();
            value = ((Holder) this.second).evaluate(this, expr.r(index));

            if (!(value instanceof BreakSignal)) {
                continue;
            }
            break;
        }

        return value;
    }

    /**
     * If only an enclosing scope has the name, the assignment updates that scope. Otherwise the
     * name is bound here, unless it is listed in fourth, in which case the call does nothing and
     * raises no error. A null value removes the local binding.
     */
    public void define(String name, Value value) {
        if (!((Map) this.third).containsKey(name)
            && (first != null && ((ViewHolder) first).hasBinding(name))) {
                ((ViewHolder) first).define(name, value);
            } else if (!((Map) this.fourth).containsKey(name)) {
                if (value == null) {
                    ((Map) this.third).remove(name);
                } else {
                    ((Map) this.third).put(name, value);
                }
            }
        }

        /**
         * Always binds in this scope and never touches parents, so it can shadow an outer name.
         * Names in fourth are still ignored.
         */
        public void defineOwn(String name, Value value) {
            if (!((Map) this.fourth).containsKey(name)) {
                if (value == null) {
                    ((Map) this.third).remove(name);
                } else {
                    ((Map) this.third).put(name, value);
                }
            }

        }


        /**
         * Walks up the parent chain. A stored binding is never null, because define and defineOwn
         * remove the name instead.
         */
        public boolean hasBinding(String name) {
            if (((java.util.Map) this.third).containsKey(name)) {
                return true;
            } else {
                if (first != null) {
                    return ((ViewHolder) first).hasBinding(name);
                } else {
                    return false;
                }
            }
        }

        /**
         * The nearest scope holding the key wins. Throws IllegalArgumentException when no scope in
         * the chain has it.
         */
        public Value lookup(String key) {
            if (((java.util.Map) this.third).containsKey(key)) {
                return ((Value) ((java.util.Map) this.third).get(key));
            } else {
                if (first != null) {
                    return ((ViewHolder) first).lookup(key);
                } else {
                    throw new IllegalArgumentException(String.format("%s is not defined", key));
                }
            }
        }

        /**
         * The child shares this scope's config Holder and starts with empty maps.
         */
        public ViewHolder createChild() {
            return new ViewHolder(this, (Holder) this.second);
        }
}
