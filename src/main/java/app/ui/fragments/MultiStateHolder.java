package app.ui.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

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

import installation.InstallationId;

import app.data2.Event;
import animation.keyframe.AnimatableColorValue;
import keyframe.ValueHolder;
import image.transcode.ResourceTranscoder;
import resource.Resource;
import app.options.Options;
import pool.BitmapPool;
import transform.Transformations;
import gif.GifDrawable;
import app.work.WorkRequest;
import config.Config;
import app.sync.SurveySyncer;
import logging.Logger;
import http.HttpRequest;
import app.chart.axis.TickVisibilityMask;
import appdata.AppData;
import app.parcel.ParcelRegistry;
import v4.FilterState;
import app.filter.options.FilterItemRow;
import app.datefilter.DateFilterItem;
import app.daltenia.DalteNiaCdlState;
import app.dashboard.widget.DashboardWidgetManager;
import app.dashboard.widget.BaseWidgetState;
import formatter.FormatterRegistry;
import app.keyframes.KeyframeItem;
import cancel.CancelListener;
import cancel.CancelSignal;
import encoders.EncodingException;
import encoders.FallbackEncoder;
import encoders.ObjectEncoder;
import encoding.StreamEncoder;
import text.Strings;
import text.StringBuilderFactory;
import util.StringBuilders;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;

import org.json.JSONObject;

/**
 * Holds three untyped slots whose meaning is fixed by kind, which each constructor sets. Every
 * method casts the slots to the types its own kind stores, so calling a method meant for another
 * kind fails with a ClassCastException or a NullPointerException.
 */
public class MultiStateHolder implements ResourceTranscoder, CancelListener {
    public int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Sets up the empty slots for kinds 4, 19 and 28. Any other number gets the list and map used
     * by the fragment methods, and third stays null.
     */
    public MultiStateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // Kind 4 starts with no value in third, so prepareAndBuild returns null until third is
            // assigned.
            case 4:
                this.first = new ValueHolder<>();
                this.third = null;
                break;
            // Kind 19 caches filter states by id. second and third stay null, so getFiltersForPage
            // returns an empty list and getOrCreateFilter returns null until they are assigned.
            case 19:
                this.first = new LinkedHashMap<>();
                break;
            // Kind 28 starts with two separate blank events and no extra events.
            case 28:
                this.first = new Event("", 0L, null);
                this.second = new Event("", 0L, null);
                this.third = new ArrayList<>();
                break;
            default:
                // added fragments list and active fragment states by id
                this.first = new ArrayList<>();
                this.second = new HashMap<>();
                break;
        }
    }

    public MultiStateHolder(MotionLayout stateLayout, FrameLayout layContent, OfflineBannerView layOfflineLabel) {
        this.kind = 6;
        this.first = stateLayout;
        this.second = layContent;
        this.third = layOfflineLabel;
    }

    /**
     * Inflates without attaching, then adds the view to the parent only when present is true.
     * Throws naming the first required child that is not found.
     */
    public static MultiStateHolder inflateDrawerSettings(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean present) {
        View view = layoutInflater.inflate(R.layout.drawer_settings, viewGroup, false);
        if (present) {
            viewGroup.addView(view);
        }
        // missingId is moved forward before each lookup, so the error names the view that actually
        // failed.
        int missingId = R.id.settingView;
        SettingView settingView = (SettingView) ViewBindings.findChildViewById(view, R.id.settingView);
        if (settingView != null) {
            missingId = R.id.titleBar;
            DrawerTitleBar drawerTitleBar = (DrawerTitleBar) ViewBindings.findChildViewById(view, R.id.titleBar);
            if (drawerTitleBar != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws.
                return new MultiStateHolder((ConstraintLayout) view, settingView, drawerTitleBar);
            }
        }
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public MultiStateHolder(ConstraintLayout constraintLayout, SettingView settingView, DrawerTitleBar drawerTitleBar) {
        this.kind = 8;
        this.first = constraintLayout;
        this.second = settingView;
        this.third = drawerTitleBar;
    }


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
     * vTemp must be a LinearLayout containing both ids, otherwise this throws.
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

    public MultiStateHolder(ConstraintLayout constraintLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        this.kind = 7;
        this.first = constraintLayout;
        this.second = textView;
        this.third = lottieAnimationView;
    }

    public MultiStateHolder(ConstraintLayout constraintLayout, TextView textView, ImageView imageView) {
        this.kind = 24;
        this.first = constraintLayout;
        this.second = textView;
        this.third = imageView;
    }


    public MultiStateHolder(ConstraintLayout constraintLayout, RalvoRiaResponseTextRow ralvoRiaResponseTextRow, RalvoRiaResponseTextRow ralvoRiaResponseTextRow2) {
        this.kind = 13;
        this.first = constraintLayout;
        this.second = ralvoRiaResponseTextRow;
        this.third = ralvoRiaResponseTextRow2;
    }


    /**
     * Kind 4 whose result is fixed to object. The null store is overwritten at once by the next
     * line.
     */
    public MultiStateHolder(Object object) {
        this.kind = 4;
        this.first = new ValueHolder();
        this.third = null;
        this.third = object;
    }

    /**
     * Only the start and end values are recorded in the holder. The time and fraction arguments
     * are ignored, and the result is always third.
     */
    public Object prepareAndBuild(float start, float end, Object startValue, Object endValue, float linear, float interpolated, float overall) {
        ValueHolder valueHolder = (ValueHolder) this.first;
        valueHolder.startValue = startValue;
        valueHolder.endValue = endValue;
        return returnHolderValue(valueHolder);
    }

    public Object returnHolderValue(ValueHolder valueHolder) {
        return this.third;
    }


    /**
     * The file URI is built once here, so later changes to first or second do not update third.
     */
    public MultiStateHolder(Uri directoryUri, String fileName) {
        this.kind = 20;
        Intrinsics.checkNotNullParameter(directoryUri, "directoryUri");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.first = directoryUri;
        this.second = fileName;
        // Uri.Builder.appendPath encodes the segment. For example "a b.txt" is appended as
        // "a%20b.txt".
        Uri fileUri = directoryUri.buildUpon().appendPath((String) this.second).build();
        Intrinsics.checkNotNullExpressionValue(fileUri, "directoryUri.buildUpon().appendPath(fileName).build()");
        this.third = fileUri;
    }


    /**
     * key is not checked for null; title and description are.
     */
    public MultiStateHolder(String key, String title, String description) {
        this.kind = 21;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        this.first = key;
        this.second = title;
        this.third = description;
    }


    public MultiStateHolder(Uri uri, String name, String value) {
        this.kind = 25;
        this.first = uri;
        this.second = name;
        this.third = value;
    }


    /**
     * The legend may be any View, but layMain must be a FrameLayout and the root a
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


    public MultiStateHolder(View view, PageIndicatorView pageIndicatorView, ViewPager2 viewPager2) {
        this.kind = 12;
        this.first = view;
        this.second = pageIndicatorView;
        this.third = viewPager2;
    }

    public MultiStateHolder(View view, TextView textView, View view2) {
        this.kind = 14;
        this.first = view;
        this.second = textView;
        this.third = view2;
    }

    public MultiStateHolder(LinearLayout linearLayout, TextView textView, View view) {
        this.kind = 15;
        this.first = linearLayout;
        this.second = textView;
        this.third = view;
    }

    /**
     * Every kind reaches the same cast, so this works for any kind whose first slot holds a
     * LinearLayout (15, 17, 10) and throws for the rest.
     */
    public LinearLayout getLinearLayout() {
        switch (this.kind) {
            case 15:
            default:
                return (LinearLayout) this.first;
        }
    }

    /**
     * All cases share the cast, so kind 24, which also stores a ConstraintLayout first, works too.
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

    public MultiStateHolder(View view, Button button, Button button2) {
        this.kind = 16;
        this.first = view;
        this.second = button;
        this.third = button2;
    }

    public MultiStateHolder(View view, Button button, ImageView imageView) {
        this.kind = 23;
        this.first = view;
        this.second = button;
        this.third = imageView;
    }

    public MultiStateHolder(ConstraintLayout constraintLayout, View view, FrameLayout frameLayout) {
        this.kind = 11;
        this.first = constraintLayout;
        this.second = view;
        this.third = frameLayout;
    }


    public MultiStateHolder(LinearLayout linearLayout, Button button, RecyclerView recyclerView) {
        this.kind = 10;
        this.first = linearLayout;
        this.second = button;
        this.third = recyclerView;
    }

    public MultiStateHolder(View view, NavigationView navigationView, CoordinatorLayout coordinatorLayout) {
        this.kind = 22;
        this.first = view;
        this.second = navigationView;
        this.third = coordinatorLayout;
    }

    public MultiStateHolder(View view, ImageButton imageButton, TextView textView) {
        this.kind = 9;
        this.first = view;
        this.second = imageButton;
        this.third = textView;
    }

    public MultiStateHolder(ViewPager2 viewPager2, androidx.viewpager2.widget.c_2 pagerDelegate, RecyclerView recyclerView) {
        this.kind = 1;
        this.first = viewPager2;
        this.second = pagerDelegate;
        this.third = recyclerView;
    }


    /**
     * The slot order differs from the argument order: config goes to first, and the database
     * itself is not kept.
     */
    public MultiStateHolder(WorkDatabase workDatabase, WorkRequest workRequest, Config config) {
        this.kind = 2;
        this.second = workRequest;
        this.first = config;
        this.third = workDatabase.s();
    }


    /**
     * Used by transcode: first is the pool, second converts bitmaps, third converts GIFs.
     */
    public MultiStateHolder(BitmapPool bitmapPool, ResourceTranscoder resourceTranscoder, ResourceTranscoder resourceTranscoder2) {
        this.kind = 5;
        this.first = bitmapPool;
        this.second = resourceTranscoder;
        this.third = resourceTranscoder2;
    }


    public MultiStateHolder(Event event) {
        this.kind = 28;
        this.first = event;
        // first keeps the given event itself, while second is taken from its clone().
        this.second = event.clone();
        this.third = new ArrayList();
    }


    public MultiStateHolder(ParcelRegistry parcelRegistry, String key, ScheduledFuture scheduledFuture) {
        this.kind = 26;
        this.first = parcelRegistry;
        this.second = key;
        this.third = scheduledFuture;
    }


    public MultiStateHolder(Map map, Map map2, FallbackEncoder fallbackEncoder) {
        this.kind = 27;
        this.first = map;
        this.second = map2;
        this.third = fallbackEncoder;
    }

    /**
     * A null obj writes nothing and does not throw. The lookup uses the exact runtime class, so a
     * subclass with no entry of its own is rejected.
     */
    public void encodeToStream(Object obj, OutputStream outputStream) throws IOException {
        Map map = (Map) this.first;
        StreamEncoder streamEncoder = new StreamEncoder(outputStream, map, (Map) this.second, (FallbackEncoder) this.third);
        if (obj != null) {
            // Values in first must be FallbackEncoder instances, otherwise this cast throws.
            ObjectEncoder objectEncoder = (FallbackEncoder) map.get(obj.getClass());
            if (objectEncoder != null) {
                objectEncoder.encode(obj, streamEncoder);
                return;
            }
            String className = String.valueOf(obj.getClass());
            // 15 is the length of "No encoder for ". For example "class a.B" (9 characters) gives
            // a capacity of 24.
            int length = className.length() + 15;
            throw new EncodingException(Strings.appendAll(new StringBuilder(length), "No encoder for ", className));
        }
    }


    /**
     * widgetContext is not checked for null; the other two arguments are.
     */
    public MultiStateHolder(WidgetContext widgetContext, BaseWidgetState baseWidgetState, FormatterRegistry formatterRegistry) {
        this.kind = 18;
        Intrinsics.checkNotNullParameter(baseWidgetState, "widgetState");
        Intrinsics.checkNotNullParameter(formatterRegistry, "formatterStore");
        this.first = widgetContext;
        this.second = baseWidgetState;
        this.third = formatterRegistry;
    }

    /**
     * first and second are parallel to the items: index i of each holds the animations built from
     * item i. An empty list leaves both empty.
     */
    public MultiStateHolder(List list) {
        this.kind = 3;

        this.third = list;
        this.first = new ArrayList(list.size());
        this.second = new ArrayList(list.size());
        // An item with a null color throws here, leaving the lists partly filled.
        for (int i = 0; i < list.size(); i++) {
            ((List) this.first).add(((KeyframeItem) list.get(i)).value.createAnimation());
            AnimatableColorValue animatableColorValue = ((KeyframeItem) list.get(i)).color;

            ((List) this.second).add(animatableColorValue.createColorAnimation());
        }
    }

    /**
     * Kind 28 copies each extra event with clone(). copy.second is derived from the cloned first,
     * so this.second is not carried over.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        switch (this.kind) {
            case 28:
                MultiStateHolder copy = new MultiStateHolder(((Event) this.first).clone());
                for (Event event : (List<Event>) this.third) {
                    ((List) copy.third).add(event.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }


    /**
     * Only url is checked. No slot is written when it is null.
     */
    public MultiStateHolder(String url, SurveySyncer surveySyncer, Logger logger) {
        this.kind = 29;
        if (url != null) {
            this.third = logger;
            this.second = surveySyncer;
            this.first = url;
            return;
        }
        throw new IllegalArgumentException("url must not be null.");
    }


    public MultiStateHolder(String url, SurveySyncer surveySyncer) {
        this(url, surveySyncer, Logger.DEFAULT);
    }

    /**
     * A null value leaves the header unset instead of sending an empty one. A non-null value
     * replaces any earlier value under the same key.
     */
    public void putHeader(HttpRequest req, String key, String value) {
        if (value != null) {
            req.headers.put(key, value);
        }
    }

    public HttpRequest buildRequest(Map<String, String> map) {
        SurveySyncer surveySyncer = (SurveySyncer) this.second;
        String url = (String) this.first;
        // Throws when no syncer is held, even though the syncer is not used afterwards.
        Objects.requireNonNull(surveySyncer);
        HttpRequest req = new HttpRequest(url, map);
        req.headers.put("User-Agent", "Crashlytics Android SDK/18.1.0");
        req.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
        return req;
    }

    /**
     * Fields of appData that are null produce no header, because each one goes through putHeader.
     */
    public HttpRequest addCrashlyticsHeaders(HttpRequest req, AppData appData) {
        putHeader(req, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId);
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.1.0");
        putHeader(req, "Accept", "application/json");
        putHeader(req, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        putHeader(req, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        putHeader(req, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        putHeader(req, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationId) appData.installationId).getId());
        return req;
    }

    public Map<String, String> buildReportParams(AppData appData) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("build_version", appData.buildVersion);
        hashMap.put("display_version", appData.displayVersion);
        hashMap.put("source", Integer.toString(appData.source));
        String instance = appData.instance;
        // An instance that is null or "" is left out of the map entirely.
        if (!TextUtils.isEmpty(instance)) {
            hashMap.put("instance", instance);
        }
        return hashMap;
    }

    /**
     * Only status codes 200 to 203 are parsed. Any other code, 204 included, is logged with the
     * URL and yields null.
     */
    public JSONObject parseSettingsResponse(TickVisibilityMask response) {
        int statusCode = response.flags;
        ((Logger) this.third).info("Settings response code was: " + statusCode);
        if (!(statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203)) {
            ((Logger) this.third).warn(StringBuilders.concat("Settings request failed; (status: ", statusCode, ") from ").append((String) this.first).toString());
            return null;
        }
        return parseJson((String) response.data);
    }

    /**
     * Any parse failure is logged with the URL and the raw body, and null is returned instead of
     * propagating the exception.
     */
    public JSONObject parseJson(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception e) {
            ((Logger) this.third).error(StringBuilderFactory.create("Failed to parse settings JSON from ").append((String) this.first).toString(), e);
            ((Logger) this.third).debug("Settings response " + str);
            return null;
        }
    }

    /**
     * BitmapDrawable is tested before GifDrawable. Any other drawable type gives null.
     */
    @Override
    // image.transcode.ResourceTranscoder
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.second).transcode(Transformations.transform(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.third).transcode(resource, options);
        }
        return null;
    }

    @Override
    public void onCancel(CancelSignal cancellationSignal) {
        ParcelRegistry contextCompat = (ParcelRegistry) this.first;
        String key = (String) this.second;
        ScheduledFuture scheduledFuture = (ScheduledFuture) this.third;
        // Removal is synchronized on the futures map itself. Other code touching that map must
        // lock the same object.
        synchronized (contextCompat.futures) {
            contextCompat.futures.remove(key);
        }
        // false lets a task that is already running finish without being interrupted.
        scheduledFuture.cancel(false);
    }


    /**
     * Registers a state under the fragment's mWho. If a non-null entry already exists the call
     * does nothing, including the retain bookkeeping.
     */
    public void addActiveFragment(androidx.fragment.app.s_2 fragmentStateManager) {
        Fragment fragment = fragmentStateManager.c;
        if (containsFragment(fragment.mWho)) {
            return;
        }
        ((HashMap) this.second).put(fragment.mWho, fragmentStateManager);
        // The retained set is updated only when the flag changed while detached. Clearing the flag
        // makes this happen once per change.
        if (fragment.mRetainInstanceChangedWhileDetached) {
            if (fragment.mRetainInstance) {
                ((RetainedFragments) this.third).add(fragment);
            } else {
                ((RetainedFragments) this.third).remove(fragment);
            }
            fragment.mRetainInstanceChangedWhileDetached = false;
        }
        if (androidx.fragment.app.q_2.O(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }

    /**
     * The key is kept with a null value instead of being removed. containsFragment then reports
     * false, and removeNullFragments purges the entry later.
     */
    public void removeActiveFragment(androidx.fragment.app.s_2 fragmentStateManager) {
        Fragment fragment = fragmentStateManager.c;
        // The fragment leaves the retained set even when it had no active entry.
        if (fragment.mRetainInstance) {
            ((RetainedFragments) this.third).remove(fragment);
        }
        // No log is written when the entry was absent or already null.
        if (((HashMap) this.second).put(fragment.mWho, null) == null) {
            return;
        }
        if (androidx.fragment.app.q_2.O(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Drops every entry left null by removeActiveFragment.
     */
    public void removeNullFragments() {
        ((HashMap) this.second).values().removeAll(Collections.singleton(null));
    }

    public boolean containsFragment(String who) {
        return ((HashMap) this.second).get(who) != null;
    }


    public List<Fragment> getAddedFragments() {
        // The empty check runs without the lock. The list returned when empty cannot be modified.
        if (((ArrayList) this.first).isEmpty()) {
            return Collections.emptyList();
        }
        // Returns a snapshot taken under the lock, so callers can iterate while the list changes.
        synchronized (((ArrayList) this.first)) {
            return new ArrayList<>((ArrayList) this.first);
        }
    }

    public void addFragment(Fragment fragment) {
        // A fragment that is already added throws. mAdded is set only after the list holds it.
        if (!((ArrayList) this.first).contains(fragment)) {
            synchronized (((ArrayList) this.first)) {
                ((ArrayList) this.first).add(fragment);
            }
            fragment.mAdded = true;
            return;
        }
        throw new IllegalStateException("Fragment already added: " + fragment);
    }

    public void removeFragment(Fragment fragment) {
        synchronized (((ArrayList) this.first)) {
            ((ArrayList) this.first).remove(fragment);
        }
        // mAdded is cleared even when the fragment was not in the list.
        fragment.mAdded = false;
    }

    /**
     * Searches every active fragment through its own findFragmentByWho and returns the first match
     * in HashMap iteration order. Null entries are skipped.
     */
    public Fragment findFragmentByWho(String who) {
        for (androidx.fragment.app.s_2 fragmentStateManager : (Collection<androidx.fragment.app.s_2>) ((HashMap) this.second).values()) {
            if (fragmentStateManager != null) {
                Fragment found = fragmentStateManager.c.findFragmentByWho(who);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the active map's own keys. Returns null for keys that are absent or removed.
     */
    public Fragment getFragmentByWho(String who) {
        androidx.fragment.app.s_2 fragmentStateManager = (androidx.fragment.app.s_2) ((HashMap) this.second).get(who);
        if (fragmentStateManager != null) {
            return fragmentStateManager.c;
        }
        return null;
    }

    /**
     * Removed entries show up as null elements, so the size always equals the map's size.
     */
    public List<Fragment> getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.s_2 fragmentStateManager : (Collection<androidx.fragment.app.s_2>) ((HashMap) this.second).values()) {
            arrayList.add(fragmentStateManager != null ? fragmentStateManager.c : null);
        }
        return arrayList;
    }

    public androidx.fragment.app.s_2 getFragmentState(String who) {
        return (androidx.fragment.app.s_2) ((HashMap) this.second).get(who);
    }

    public List<androidx.fragment.app.s_2> getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.s_2 fragmentStateManager : (Collection<androidx.fragment.app.s_2>) ((HashMap) this.second).values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager);
            }
        }
        return arrayList;
    }


    public FilterState getOrCreateFilter(String filterId, FilterCdl filterCdl) {
        FilterState filterState;
        // With no manager held, this returns null even for filters that are already cached.
        if (this.third == null) {
            return null;
        }
        // A cached state is returned as is; filterCdl is ignored for an id already present.
        FilterState existing = (FilterState) ((Map) this.first).get(filterId);
        if (existing == null) {
            DashboardWidgetManager dashboardWidgetManager = (DashboardWidgetManager) this.third;
            Intrinsics.checkNotNull(dashboardWidgetManager);
            switch (filterCdl.getType()) {
                case SINGLESELECT:
                case MULTISELECT:
                    filterState = new FilterItemRow(filterCdl, dashboardWidgetManager);
                    break;
                case DATE:
                    filterState = new DateFilterItem((DateFilterCdl) filterCdl, dashboardWidgetManager);
                    break;
                case HIERARCHY:
                    filterState = new DalteNiaCdlState((DalteNiaCdl) filterCdl, dashboardWidgetManager);
                    break;
                // Unsupported types are not cached, so every call retries them and gets null.
                default:
                    filterState = null;
                    break;
            }
            if (filterState == null) {
                return null;
            }
            existing = filterState;
            ((Map) this.first).put(filterId, existing);
        }
        return existing;
    }

    public List<FilterState> getFiltersForPage(String pageId) {
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        DashboardCdl dashboardCdl = (DashboardCdl) this.second;
        // A missing dashboard gives the shared empty list. A missing page gives a new empty list.
        if (dashboardCdl == null) {
            return EmptyList.EMPTY;
        }
        List<FilterState> filterStates = new ArrayList<>();
        PageCdl pageCdl = (PageCdl) dashboardCdl.getPages().get(pageId);
        if (pageCdl != null) {
            // States come back in the page's filter index order. Unknown ids and unsupported types
            // are skipped.
            for (String filterId : pageCdl.getFilterIndex()) {
                FilterCdl filterCdl = (FilterCdl) dashboardCdl.getFilters().get(filterId);
                if (filterCdl != null) {
                    FilterState filter = getOrCreateFilter(filterId, filterCdl);
                    if (filter != null) {
                        filterStates.add(filter);
                    }
                }
            }
        }
        return filterStates;
    }
}
