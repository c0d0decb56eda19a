/*
 * One class with a kind tag and three untyped slots, first, second and third, whose meaning
 * depends on the constructor that filled them. Each constructor sets kind and the slots for one
 * role, and each group of methods reads the slots as that role expects. Kind 4 is a value holder
 * with a fixed build result, kind 5 a drawable-to-bytes transcoder, kind 26 a cancel hook and kind
 * 27 a stream encoder. Kind 28 holds events with a deep clone, and kind 29 builds a settings
 * request. The fragment store uses an added list in first and an active map in second. Calling a
 * method on an object built for another role fails with a cast or null error.
 */
package app.ui.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;
import installation.InstallationId;
import app.data2.Event;
import animation.keyframe.AnimatableColorValue;
import keyframe.ValueHolder;
import image.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import app.options.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import androidx.work.WorkRequest;
import androidx.work.Configuration;
import app.sync.SurveySyncer;
import logging.Logger;
import http.HttpRequest;
import app.chart.axis.TickVisibilityMask;
import appdata.AppData;
import app.parcel.ParcelRegistry;
import app.keyframes.KeyframeItem;
import cancel.CancelListener;
import cancel.CancelSignal;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import encoding.StreamEncoder;
import text.Strings;
import text.StringBuilderFactory;
import util.StringBuilders;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import org.json.JSONObject;

/**
 * The library code that R8 had merged into MultiStateHolder: Lottie's value callback and keyframe
 * animations, ViewPager2's internal pager delegate, WorkManager's scheduler state, Glide's drawable
 * transcoder, Play services' event and messaging RPC holders, Firebase's stream encoder,
 * Crashlytics' settings request and the fragment store on the package-private
 * FragmentStateManager. Moved here so that the app's bindings and filter states in
 * MultiStateHolder build; this file stays out of the build.
 */
public class MultiStateLibraryParts {
    /**
     * Behaviour is chosen by kind only in the int constructor and in clone; no other method checks
     * it.
     */
    public int kind;
    public Object first;
    public Object second;
    public Object third;

    public MultiStateLibraryParts(int kind) {
        this.kind = kind;
        // Kinds other than 4 and 28 leave every slot null.
        switch (kind) {
            // Kind 4 starts with no value in third, so prepareAndBuild returns null until third is
            // assigned.
            case 4:
                // Kind 4 needs a ValueHolder in first because prepareAndBuild writes into it.
                this.first = new ValueHolder<>();
                this.third = null;
                break;
            // Kind 28 starts with two separate blank events and no extra events.
            case 28:
                this.first = new Event("", 0L, null);
                this.second = new Event("", 0L, null);
                this.third = new ArrayList<>();
                break;
        }
    }

    /**
     * Kind 4 whose result is fixed to object. The null store is overwritten at once by the next
     * line.
     */
    public MultiStateLibraryParts(Object object) {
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
        // Each call overwrites the previous start and end values, so the holder keeps only the
        // latest pair.
        ValueHolder valueHolder = (ValueHolder) this.first;
        valueHolder.startValue = startValue;
        valueHolder.endValue = endValue;
        return returnHolderValue(valueHolder);
    }

    /**
     * Returns third without reading the holder it is given.
     */
    public Object returnHolderValue(ValueHolder valueHolder) {
        return this.third;
    }

    /**
     * Kind 1 keeps the three arguments in their given order.
     */
    public MultiStateLibraryParts(ViewPager2 viewPager2, androidx.viewpager2.widget.c_2 pagerDelegate, RecyclerView recyclerView) {
        this.kind = 1;
        this.first = viewPager2;
        this.second = pagerDelegate;
        this.third = recyclerView;
    }

    /**
     * The slot order differs from the argument order: config goes to first, and the database
     * itself is not kept.
     */
    public MultiStateLibraryParts(WorkDatabase workDatabase, WorkRequest workRequest, Configuration config) {
        this.kind = 2;
        this.second = workRequest;
        this.first = config;
        this.third = workDatabase.s();
    }


    /**
     * Used by transcode: first is the pool, second converts bitmaps, third converts GIFs.
     */
    public MultiStateLibraryParts(BitmapPool bitmapPool, ResourceTranscoder resourceTranscoder, ResourceTranscoder resourceTranscoder2) {
        this.kind = 5;
        this.first = bitmapPool;
        this.second = resourceTranscoder;
        this.third = resourceTranscoder2;
    }


    /**
     * clone builds its copy through this constructor, so each copy gets fresh events in first and
     * second and an empty third to fill.
     */
    public MultiStateLibraryParts(Event event) {
        this.kind = 28;
        this.first = event;
        // first keeps the given event itself, while second is taken from its clone().
        this.second = event.clone();
        this.third = new ArrayList();
    }


    public MultiStateLibraryParts(ParcelRegistry parcelRegistry, String key, ScheduledFuture scheduledFuture) {
        // Kind 26 is read by onCancel: first is the registry whose futures map holds key, and
        // third is the future to stop.
        this.kind = 26;
        this.first = parcelRegistry;
        this.second = key;
        this.third = scheduledFuture;
    }


    /**
     * Kind 27 is read by encodeToStream: first maps classes to encoders, and all three slots are
     * handed to each new StreamEncoder.
     */
    public MultiStateLibraryParts(Map map, Map map2, ObjectEncoder fallbackEncoder) {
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
        // first serves twice: as the encoder map handed to StreamEncoder and as the table searched
        // for obj's own class.
        Map map = (Map) this.first;
        // A new StreamEncoder is built on every call, even when obj is null and nothing is
        // written.
        StreamEncoder streamEncoder = new StreamEncoder(outputStream, map, (Map) this.second, (ObjectEncoder) this.third);
        if (obj != null) {
            // Values in first must be ObjectEncoder instances, otherwise this cast throws.
            ObjectEncoder objectEncoder = (ObjectEncoder) map.get(obj.getClass());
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
     * first and second are parallel to the items: index i of each holds the animations built from
     * item i. An empty list leaves both empty.
     */
    public MultiStateLibraryParts(List list) {
        // third keeps the caller's list itself, so later changes to it show through third but are
        // not reflected in first and second.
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
        // Only kind 28 is copied member by member here; every other kind defers to Object.clone.
        switch (this.kind) {
            case 28:
                // The constructor clones again, so copy.first is a clone of this.first and
                // copy.second is a clone of that clone.
                MultiStateLibraryParts copy = new MultiStateLibraryParts(((Event) this.first).clone());
                // Extra events are cloned one by one in list order, so copy.third matches
                // this.third in size and order but shares no events with it.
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
    public MultiStateLibraryParts(String url, SurveySyncer surveySyncer, Logger logger) {
        this.kind = 29;
        if (url != null) {
            this.third = logger;
            this.second = surveySyncer;
            this.first = url;
            return;
        }
        throw new IllegalArgumentException("url must not be null.");
    }


    public MultiStateLibraryParts(String url, SurveySyncer surveySyncer) {
        // The two-argument form uses Logger.DEFAULT for the settings log lines.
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
        // Each call builds a new request with the fixed headers set here; addCrashlyticsHeaders
        // adds the app-specific ones to the same headers map.
        HttpRequest req = new HttpRequest(url, map);
        req.headers.put("User-Agent", "Crashlytics Android SDK/18.1.0");
        req.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
        return req;
    }

    /**
     * Fields of appData that are null produce no header, because each one goes through putHeader.
     */
    public HttpRequest addCrashlyticsHeaders(HttpRequest req, AppData appData) {
        // The four constant headers are always set. A non-null value overwrites any earlier header
        // under the same key.
        putHeader(req, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.googleAppId);
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(req, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.1.0");
        putHeader(req, "Accept", "application/json");
        putHeader(req, "X-CRASHLYTICS-DEVICE-MODEL", appData.deviceModel);
        putHeader(req, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuildVersion);
        putHeader(req, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplayVersion);
        // installationId is cast and getId is called on it, so a null here throws instead of
        // skipping the header as the other fields do.
        putHeader(req, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationId) appData.installationId).getId());
        return req;
    }

    /**
     * build_version and display_version are put even when their values are null, unlike instance.
     */
    public Map<String, String> buildReportParams(AppData appData) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("build_version", appData.buildVersion);
        hashMap.put("display_version", appData.displayVersion);
        // source is written as a decimal string; for example, 4 gives "4".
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
        // The status code comes from the response's flags field and the body from its data field.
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
    // image.transcode.ResourceTranscoder
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        // The drawable is read from the resource once. The GIF branch passes the original resource
        // on, while the bitmap branch wraps the bitmap in a new BitmapResource from the pool in
        // first.
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.second).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.first), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.third).transcode(resource, options);
        }
        return null;
    }

    /**
     * The key leaves the registry before the future is cancelled, so a lookup after onCancel no
     * longer finds it even while the task may still be running.
     */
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
        // containsFragment treats a key mapped to null as absent, so a fragment removed earlier is
        // registered again over its null entry.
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
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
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
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Drops every entry left null by removeActiveFragment.
     */
    public void removeNullFragments() {
        ((HashMap) this.second).values().removeAll(Collections.singleton(null));
    }

    /**
     * True only for a key mapped to a non-null state; an absent key and a removed key both give
     * false.
     */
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

    /**
     * Removal takes the same lock on the list that addFragment and the snapshot in
     * getAddedFragments use.
     */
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
        // Each active fragment is asked rather than the map key being looked up, so a match need
        // not be a key of the map, unlike in getFragmentByWho.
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
        // The order follows HashMap iteration, not the order of insertion.
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.s_2 fragmentStateManager : (Collection<androidx.fragment.app.s_2>) ((HashMap) this.second).values()) {
            arrayList.add(fragmentStateManager != null ? fragmentStateManager.c : null);
        }
        return arrayList;
    }

    /**
     * Returns null both for an unknown who and for one cleared by removeActiveFragment; the two
     * cases cannot be told apart here.
     */
    public androidx.fragment.app.s_2 getFragmentState(String who) {
        return (androidx.fragment.app.s_2) ((HashMap) this.second).get(who);
    }

    /**
     * Walks the map like getActiveFragments but drops removed entries instead of keeping them as
     * null, so this list can be shorter than the map.
     */
    public List<androidx.fragment.app.s_2> getActiveFragmentStates() {
        ArrayList arrayList = new ArrayList();
        for (androidx.fragment.app.s_2 fragmentStateManager : (Collection<androidx.fragment.app.s_2>) ((HashMap) this.second).values()) {
            if (fragmentStateManager != null) {
                arrayList.add(fragmentStateManager);
            }
        }
        return arrayList;
    }
}
