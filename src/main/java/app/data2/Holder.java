/*
 * Packs many unrelated roles into one class. An int kind tag records the role, and each
 * constructor sets the tag and fills the value and extra slots. Roles include view bindings from
 * the inflate helpers, a Pair-like tuple with value equality, a bitmap encoder wrapper, SQL
 * argument binding, a preference store accessor, a UTC timestamp formatter, a task completion
 * listener and a '^' template expander fed by setSpec and put2. Most methods cast value or extra
 * without checking kind, so call each one only on an instance built by the matching constructor;
 * otherwise it fails with ClassCastException.
 */
package app.data2;

import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.fenlanor.platform.ui.drawer.DrawerContainer;

import app.richtext.SplitCursor;
import app.gms.api2.PendingResultTracker;
import com.bumptech.glide.load.Options;
import app.options.OptionsAwareTransformation;
import app.chart.line.DotMarker;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import callbacks.ContentCallback;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.core.util.Pair;
import com.bumptech.glide.load.engine.Resource;
import preferences.PreferenceStore;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import survey.engine.SurveyState;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import util.ProtoUtilKt;
import filters.FilterState;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.File;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Objects;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder; the meaning of {@code value} and {@code extra} depends on {@code kind}.
 */
public class Holder implements ContentCallback, OptionsAwareTransformation, OnCompleteListener {
    /**
     * Set by every constructor. equals, hashCode and toString branch on it; the other methods
     * assume it.
     */
    public int kind;
    public Object value;
    public Object extra;
    /**
     * kind 22: value is the store that getValue$default and setValue use.
     */
    public Holder(PreferenceStore store) {
        this.kind = 22;
        this.value = store;
        this.extra = new LinkedHashMap();
    }
    /**
     * Returns value as a FrameLayout whatever kind is. Kinds 7 and 18 store a FrameLayout there;
     * for other kinds the cast throws unless value is null.
     */
    public FrameLayout getFrameLayout() {
        int i=kind;

        if(i!=7){
            FrameLayout frameLayout = (FrameLayout) this.value;
            return frameLayout;
        }
        FrameLayout frameLayout2 = (FrameLayout) this.value;
        return frameLayout2;
    }
    public Holder(Path path, DotMarker dotMarker) {
        this.kind = 15;
        this.value = path;
        this.extra = dotMarker;
    }
    /**
     * Only kind 4 compares by content: it equals an androidx Pair whose first and second match
     * value and extra under Objects.equals, with null allowed. Every other kind uses identity.
     */
    @Override
    public boolean equals(Object obj) {

        switch (this.kind) {
            case 4:
                if (!(obj instanceof Pair)) {
                    return false;
                }
                Pair<?, ?> pair = (Pair<?, ?>) obj;
                return Objects.equals(pair.first, this.value) && Objects.equals(pair.second, this.extra);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 4:
                Object obj = this.value;
                int i = 0;
                // For kind 4 the result is hash(value) XOR hash(extra), with null counting as 0,
                // so it agrees with the Pair-style equals. For example, hashes 6 and 3 give 5.
                int hashCode = obj == null ? 0 : obj.hashCode();
                Object obj2 = this.extra;
                if (obj2 != null) {
                    i = obj2.hashCode();
                }
                return hashCode ^ i;
            default:
                return super.hashCode();
        }
    }



    public Holder(ConstraintLayout constraintLayout, TextView textView) {
        super();
        // kind 8: a layout root and a label.
        this.kind = 8;
        this.value = constraintLayout;
        this.extra = textView;
    }

    /** Inflates ui_loading_row, as inflateLoading does. */
    public static Holder inflate(LayoutInflater layoutInflater) {
        return inflateLoading(layoutInflater);
    }

    /** The drawer of an inflated frag_home (kind 7). */
    public DrawerContainer getContainer() {
        return (DrawerContainer) this.extra;
    }

    /** The root of an inflated ui_loading_row. */
    public FrameLayout getRoot() {
        return getFrameLayout();
    }

    /**
     * Inflates the loading row with no parent and then looks up the animation view by its id. If
     * that view is absent, the id's resource name goes into a NullPointerException message and no
     * Holder is returned. The root is cast to FrameLayout, so the layout's root must be one. The
     * result is kind 18.
     */
    public static Holder inflateLoading(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.ui_loading_row, null, false);
        int i = R.id.lotLoading;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ProtoUtilKt.findChildView(
                view,
                R.id.lotLoading);
        if (lottieAnimationView == null) {
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FrameLayout frameLayout = (FrameLayout) view;


        Holder holder = new Holder(frameLayout, lottieAnimationView);

        return holder;
    }


    /**
     * Inflates model_headline, using viewGroup only for layout parameters, and attaches it when z
     * is true. The root must be a LinearLayout, and it fills both slots of a kind 9 Holder.
     */
    public static Holder inflateHeadline(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.model_headline, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        Objects.requireNonNull(inflate, "rootView");
        LinearLayout linearLayout = (LinearLayout) inflate;
        Holder holder = new Holder(linearLayout, linearLayout);
        return holder;
    }


    /**
     * kind 4 leaves both slots null for a Pair-style tuple. Kinds 6, 17 and 29 get fresh empty
     * containers, and peekStack relies on the kind 17 stacks. Any other kind gets null slots.
     */
    public Holder(int i) {
        super();
        this.kind = i;
        switch (i) {
            case 4:
                break;
            case 6:
                this.value = new AtomicReference();
                this.extra = new androidx.collection.ArrayMap();
                break;
            case 17:
                this.value = new Stack();
                this.extra = new Stack();
                break;
            case 29:
                this.value = new TreeMap();
                this.extra = new TreeMap();
                break;
            default:
                this.value = null;
                this.extra = null;
                break;
        }
    }
    public Holder(View view, ImageView imageView) {
        // kind 10: a view and an image.
        this.kind = 10;
        this.value = view;
        this.extra = imageView;
    }
    public Holder(View view, TextView textView) {
        // kind 12: also chosen by inflateHeadlineTile, which passes a ViewGroup.
        this.kind = 12;
        this.value = view;
        this.extra = textView;
    }
    public Holder(View view, RecyclerView recyclerView) {
        // kind 11: a view and a list.
        this.kind = 11;
        this.value = view;
        this.extra = recyclerView;
    }

    public Holder(FrameLayout frameLayout, LottieAnimationView lottieAnimationView) {
        super();
        // kind 18: built by inflateLoading. getRoot reads value.
        this.kind = 18;
        this.value = frameLayout;
        this.extra = lottieAnimationView;
    }
    public Holder(FrameLayout frameLayout, DrawerContainer drawerContainer) {
        // kind 7: getContainer returns extra.
        this.kind = 7;
        this.value = frameLayout;
        this.extra = drawerContainer;
    }
    public Holder(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.kind = 9;
        this.value = linearLayout;
        this.extra = linearLayout2;
    }

    /**
     * Unlike inflateHeadline, this attaches the tile layout to viewGroup straight away and then
     * searches viewGroup itself for the label. The Holder's root is therefore the parent, not the
     * inflated view. A missing label throws NullPointerException naming its id.
     */
    public static Holder inflateHeadlineTile(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.ui_headline_text_tile_layout,viewGroup);
        int i = R.id.lblTextTile;
        TextView textView = (TextView) ProtoUtilKt.findChildView(viewGroup, R.id.lblTextTile);
        if (textView == null) {
            String resourceName = viewGroup.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        Holder holder = new Holder( viewGroup, textView);
        return holder;
    }


    public Holder(TextView textView) {
        super();
        // kind 1: extra stays null, so getTextClassifier falls back to the system classifier.
        this.kind = 1;
        this.value = textView;
    }
    public Holder(String str) {
        super();
        // kind 3 without arguments: attach binds nothing because extra is null.
        this.kind = 3;
        this.value = str;
        this.extra = null;
    }


    @Override
    public com.bumptech.glide.load.EncodeStrategy getKey(Options options) {
        // kind 5: delegates to the encoder held in extra.
        return ((OptionsAwareTransformation) this.extra).getKey(options);
    }
    @Override
    public boolean encode(Object obj, File file, Options options) {
        // Unwraps the drawable resource to its Bitmap, rewraps it as a BitmapResource backed by
        // the pool in value, and hands it to the wrapped encoder. obj must hold a BitmapDrawable.
        Resource resource = (Resource) obj;
        return ((OptionsAwareTransformation) this.extra).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.value), file, options);
    }
    public Holder(BitmapPool bitmapCache, OptionsAwareTransformation encoder) {
        this.kind = 5;
        this.value = bitmapCache;
        this.extra = encoder;
    }
    public Holder(DashboardCdl dashboardCdl, FilterState filterState) {
        this.kind = 14;
        this.value = dashboardCdl;
        this.extra = filterState;
    }
    /**
     * surveyState is not stored. Because value starts as "", expandEscapes returns "" until setSpec is
     * called.
     */
    public Holder(SurveyState surveyState) {
        this.kind = 16;
        this.value = "";
        this.extra = new LinkedHashMap();

    }
    @Override
    public String getTitle() {
        // Casts value to String, so it suits the kinds whose value is a String, such as 3 and 16.
        return (String) this.value;
    }

    public Holder setSpec(String txt) {
        // Sets the '^'-separated template that expandEscapes reads, replacing the initial "".
        this.value = txt;
        return this;
    }

    public static String getValue$default(Holder holder, String key, String defaultValue, int mask) {
        // Bit 2 of mask chooses the fallback. For example, mask 2 replaces defaultValue with an
        // empty string, while mask 0 passes defaultValue through. Requires kind 22.
        String fallback = (mask & 2) != 0 ? "" : defaultValue;
        return ((PreferenceStore) holder.value).getValue(key, fallback);
    }


    /**
     * Adds a key for expandEscapes to substitute. Returns this so calls can be chained.
     */
    public Holder put2(String str, String str2) {
        ((Map) this.extra).put(str, str2);
        return this;
    }


    public Holder(String str, Object[] objArr) {
        super();
        // kind 3 with arguments: value is the query text, and extra holds the arguments that
        // attach binds in order.
        this.kind = 3;
        this.value = str;
        this.extra = objArr;
    }
    public List<String> peekStack() {
        // Reads the top of the kind 17 extra stack without popping it. It throws
        // EmptyStackException while the stack is empty, as it is right after construction.
        return (List)((Stack) this.extra).peek();
    }
    public TextClassifier getTextClassifier() {
        // Uses the classifier stored in extra when there is one. Otherwise it asks the TextView's
        // context for the TextClassificationManager and falls back to TextClassifier.NO_OP if that
        // service is absent. Nothing is cached, so the lookup repeats on each call.
        Object obj = this.extra;
        if (obj == null) {
            TextClassificationManager textClassificationManager = (TextClassificationManager) ((TextView) this.value).getContext().getSystemService(TextClassificationManager.class);
            TextClassifier textClassifier = textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
            return textClassifier;
        }
        return (TextClassifier)obj;
    }

    public <T> void setValue(String str,T t) {
        // kind 22: forwards the key and value to the wrapped store.
        PreferenceStore store = (PreferenceStore) this.value;
        store.setValue(str,t);
    }


    public String formatUtc() {
        // Moves to UTC while keeping the same instant, then formats with the pattern in extra. For
        // example, 12:00 at offset +02:00 prints as 10:00 followed by a literal Z.
        ZonedDateTime withZoneSameInstant = ((ZonedDateTime) this.value).withZoneSameInstant(ZoneOffset.UTC);
        return withZoneSameInstant.format((DateTimeFormatter) this.extra);
    }


    public Holder(ZonedDateTime zonedDateTime) {
        this.kind = 20;
        this.value = zonedDateTime;
        // 'T' and 'Z' are quoted literals, so Z is printed as text and not derived from the
        // offset. The output is right only because formatUtc converts to UTC first.
        this.extra = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'",Locale.US);
    }
    public Date toDate() {
        // Gives the same instant as a Date; the zone of the stored time does not affect it.
        Date from = Date.from(((ZonedDateTime) this.value).toInstant());
        return from;
    }

    public Holder(Holder callable, String str) {
        this.kind = 21;
        this.value = callable;
        this.extra = str;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // kind 4 prints value and extra separated by a space inside Pair{}.
                return "Pair{" + this.value + " " + this.extra + "}";
            default:
                return super.toString();
        }
    }


    @Override
    public void attach(SupportSQLiteProgram statement) {
        // Binds each element of extra to the statement using SQLite's 1-based indexes. i is
        // incremented before binding, so element 0 goes to index 1. A null extra binds nothing.
        Object[] objArr = (Object[])this.extra;
        if (objArr != null) {
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                i++;
                if (obj == null) {
                    statement.bindNull(i);
                } else {
                    if (obj instanceof byte[]) {
                        statement.bindBlob(i, (byte[]) obj);
                    } else {
                        if (obj instanceof Float) {
                            // A Float is widened and bound as a double.
                            statement.bindDouble(i, (double) ((Float) obj).floatValue());
                        } else if (obj instanceof Double) {
                            statement.bindDouble(i, ((Double) obj).doubleValue());
                        } else {
                            // A Boolean is bound as a long, 1 for true and 0 for false, using j
                            // for both.
                            long j = 1;
                            if (obj instanceof Long) {
                                statement.bindLong(i, ((Long) obj).longValue());
                            } else if (obj instanceof Integer) {
                                statement.bindLong(i, (long) ((Integer) obj).intValue());
                            } else if (obj instanceof Short) {
                                statement.bindLong(i, (long) ((Short) obj).shortValue());
                            } else if (obj instanceof Byte) {
                                statement.bindLong(i, (long) ((Byte) obj).byteValue());
                            } else if (obj instanceof String) {
                                statement.bindString(i, (String) obj);
                            } else if (!(obj instanceof Boolean)) {
                                // Any other type stops binding with IllegalArgumentException, and
                                // the arguments before it stay bound.
                                throw new IllegalArgumentException("Cannot bind " + obj + " at index " + i + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                            } else if (((Boolean) obj).booleanValue()) {
                                statement.bindLong(i, j);
                            } else {
                                j = 0;
                                statement.bindLong(i, j);
                            }
                        }
                    }
                }
            }
        }
    }





    public Holder(PendingResultTracker pendingResultTracker, TaskCompletionSource taskSource) {
        super();
        // The slots are swapped compared with most constructors: the tracker goes in extra and the
        // completion source goes in value.
        this.kind = 26;
        this.extra = pendingResultTracker;
        this.value = taskSource;
    }



    /**
     * Runs when the task finishes, whether it succeeded or failed, and removes this completion
     * source from the tracker's tasks.
     */
    @Override
    public void onComplete(Task task) {
        ((PendingResultTracker) this.extra).tasks.remove((TaskCompletionSource) this.value);
    }

    // Replaces every second '^'-separated segment of the spec with its value from the parameter map.
    public String expandEscapes() {
        // An empty spec returns at once without building a cursor.
        if (((String) this.value).length() == 0) {
            return "";
        }
        int i;
        // A leading '^' means the first segment is a key, so the count starts at 1 to make it odd.
        if (((String) this.value).charAt(0) == '^') {
            i = 1;
        } else {
            i = 0;
        }
        SplitCursor cursor = new SplitCursor((String) this.value, '^');
        String result = "";
        while (cursor.index < cursor.parts.size() - 1) {
            String part;
            if (cursor.index + 1 < cursor.parts.size()) {
                int next = ++cursor.index;
                part = cursor.parts.get(next);
            } else {
                part = "";
            }
            // Odd-numbered segments are keys looked up in extra; a key with no entry adds nothing,
            // not the text null. Even-numbered segments are copied as they are. For example, with
            // name mapped to Ann, the segments "Hi ", "name" and "!" give "Hi Ann!".
            if (i % 2 != 0) {
                part = (String) ((Map) this.extra).get(part);
                if (part != null) {
                    result = result + part;
                }
            } else {
                result = result + part;
            }
            i++;
        }
        return result;
    }

    // Registers the handler under the numeric code of each command it supports.



}
