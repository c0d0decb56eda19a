/*
 * Bridges several library callbacks onto one object. It wraps a Glide bitmap resource in a
 * drawable resource, reads a two-column cursor into a string map, records an error event, handles
 * the HTTP result of a deferred deep link request, loads cached Crashlytics settings JSON and
 * writes Lottie network downloads into a cache folder. A constructor fixes the delegate, and every
 * later call reads only that delegate, so the roles share no state. The file helpers chain:
 * writeToCache takes its name from cacheFileName and its folder from getNetworkCacheDir, and
 * readCachedSettings opens whatever getSettingsFile names.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.load.engine.Resource;

import if_.l0_2;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.data2.w3_2;
import app.data2.y3_2;

import mc.f5_2;
import mc.l3_2;
import mc.o6_2;
import mc.u6_2;

import org.json.JSONException;
import org.json.JSONObject;


import okhttp3.Route;

// The library parts that R8 had merged into CacheStore (Glide's lazy bitmap drawable transcoder,
// OkHttp's connection pool and route database, Play services measurement's deferred deep link
// request and property cursor, Crashlytics' cached settings file, Lottie's network cache), moved
// out so that CacheStore's date parsing builds. Left out of the build (README).
/**
 * One class serving several unrelated roles. kind records which constructor ran, and delegate
 * holds a different type for each kind. Methods cast delegate to the type they need, so calling
 * one on an instance of another kind throws ClassCastException.
 */
class CacheStoreLibraryParts implements n3.b_2, y3_2, u6_2, l3_2, qc.d_2 {

    /**
     * Only d reads kind, to choose between the deep link handling of kind 9 and forwarding to an
     * o6_2; the other methods go by the runtime type of delegate alone. Matching kinds by method:
     * c needs 3, a needs 8, b needs 10, g needs 13, removeFromSet needs 16, the settings methods
     * need 12 and the Lottie cache methods need 0.
     */
    public int kind;
    /**
     * Never reassigned after construction, so an instance keeps one role for its whole life; pick
     * the constructor whose kind fits the methods you will call.
     */
    public final Object delegate;

    /**
     * Kind 15 builds the same delegate as the three-argument constructor with 5, 5 and MINUTES.
     * Kind 16 builds the set used by removeFromSet. Any other value keeps the given kind with an
     * empty ArrayDeque.
     */
    public CacheStoreLibraryParts(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15: {
                this.kind = 15;
                delegate = new okhttp3.ConnectionPool(5, 5L, TimeUnit.MINUTES);
                break;
            }
            case 16: {
                delegate = new LinkedHashSet<Route>();
                break;
            }
            default: {
                // Kinds without a case of their own land here, including numbers that other
                // constructors use. new CacheStoreLibraryParts(12) holds an ArrayDeque, so
                // getSettingsFile on it throws ClassCastException.
                delegate = new ArrayDeque<>();
            }
        }
    }

    /**
     * count is the most idle connections the pool keeps, and duration, in unit, is how long one
     * may sit idle before it is evicted.
     */
    public CacheStoreLibraryParts(int count, long duration, TimeUnit unit) {
        this.kind = 15;
        this.delegate = new okhttp3.ConnectionPool(count, duration, unit);
    }

    /**
     * Kind 0: getNetworkCacheDir and writeToCache need this delegate.
     */
    public CacheStoreLibraryParts(StringBuilderFormat delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(u5.c_2 delegate) {
        this.kind = 4;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(Resources delegate) {
        this.kind = 3;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(o6_2 delegate) {
        this.kind = 11;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(f5_2 delegate) {
        this.kind = 10;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(com.google.android.gms.measurement.internal.d_2 delegate) {
        this.kind = 9;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(w3_2 delegate) {
        this.kind = 8;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(Context delegate) {
        this.kind = 12;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(l0_2.a_2 delegate) {
        this.kind = 13;
        this.delegate = delegate;
    }

    public CacheStoreLibraryParts(Field delegate) {
        this.kind = 14;
        this.delegate = delegate;
    }

    /**
     * Builds no drawable yet: the Bitmap resource and the Resources are wrapped, and the
     * BitmapDrawable is made only when the wrapper's get is called. The options argument is not
     * read.
     */
    @Override
    public Resource<BitmapDrawable> c(Resource<Bitmap> resource, com.bumptech.glide.load.Options options) {
        return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(((Resources) delegate), resource);
    }

    /**
     * Synchronized on this because LinkedHashSet is not thread-safe.
     */
    public synchronized void removeFromSet(Route entry) {
        ((Set<Route>) delegate).remove(entry);
    }

    /**
     * Column 0 of each row becomes a key and column 1 its value, so the projection w3_2.v must
     * yield at least two string columns in that order.
     */
    @Override
    public Object a() {
        // The immutable empty map is returned when the cursor is null or has no rows. Callers must
        // not modify the result.
        Map<String, String> map = Collections.emptyMap();
        // The query passes delegate.o's p and w3_2.v with no selection, arguments or sort order,
        // so every row is read. A null cursor skips to the empty map, and a present cursor is
        // closed in finally even if reading a row throws.
        Cursor cursor = ((w3_2)delegate).o.query(((w3_2)delegate).p, w3_2.v, null, null, null);
        if (cursor != null) {
            try {
                int count = cursor.getCount();
                if (count == 0) {
                    map = Collections.emptyMap();
                } else {
                    // Up to 256 rows go into a compact ArrayMap. Larger results use a HashMap
                    // sized to count with load factor 1.0, which never resizes: 300 rows gives a
                    // 512-slot table.
                    Map<String, String> fieldMap = count <= 256 ? new androidx.collection.ArrayMap<>(count) : new HashMap<>(count, 1.0f);
                    while (cursor.moveToNext()) {
                        // With duplicate keys, the later row wins.
                        fieldMap.put(cursor.getString(0), cursor.getString(1));
                    }
                    map = fieldMap;
                }
            } finally {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * The bundle is passed on unchanged with the fixed origin auto. With a non-empty origin the
     * exception is thrown before anything reaches the delegate.
     */
    @Override
    public void b(String origin, String event, Bundle bundle) {
        // Only a null or empty origin is accepted. The event argument is ignored, and "_err" is
        // always logged.
        if (!TextUtils.isEmpty(origin)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((f5_2)delegate).B("auto", "_err", bundle);
    }

    /**
     * Take a 200 response with body {"deeplink":"L","gclid":"g1","timestamp":1.5}, where some
     * activity can open L. The steps run in order: q().F.b(true), then a _cmp event carrying gclid
     * g1 and _cis ddp, then a commit of the link and the timestamp bits, then the DEEPLINK_ACTION
     * broadcast. The name and headers arguments are read only when forwarding.
     */
    @Override
    public void d(String name, int status, Throwable error, byte[] body, Map headers) {
        // Nothing follows the switch, so every break in case 9 ends the call. This is how an empty
        // link, a failed commit or a write error skips the broadcast.
        switch (kind) {
            case 9:
                com.google.android.gms.measurement.internal.d_2 service = (com.google.android.gms.measurement.internal.d_2) delegate;
                // Only 200, 204 or 304 with no exception counts as success. Anything else is
                // logged and the method leaves the switch.
                if (!((status == 200 || status == 204 || status == 304) && error == null)) {
                    service.e().w.e("Network Request for Deferred Deep Link failed. response, exception", Integer.valueOf(status), error);
                    break;
                } else {
                    // Runs on every successful status, before the body is examined. So it happens
                    // even when the body is empty or not valid JSON.
                    service.q().F.b(true);
                    if (body != null && body.length != 0) {
                        try {
                            // Decodes with the platform default charset.
                            String responseText = new String(body);
                            // Text that is not a JSON object throws JSONException, which is caught
                            // at the end of the case and logged; nothing is stored then.
                            JSONObject json = new JSONObject(responseText);
                            String deeplinkKey = "deeplink";
                            String deeplink = json.optString(deeplinkKey, "");
                            String gclidKey = "gclid";
                            String gclid = json.optString(gclidKey, "");
                            // A missing timestamp becomes 0.0.
                            double timestamp = json.optDouble("timestamp", 0.0d);

                            // An empty or missing link ends the call after this log, with no event
                            // sent and no link stored.
                            if (TextUtils.isEmpty(deeplink)) {
                                service.e().A.c("Deferred Deep Link is empty.");
                                break;
                            }

                            com.google.android.gms.measurement.internal.e_2 utils = service.t();
                            String prefsName = "google.analytics.deferred.deeplink.prefs";
                            if (!TextUtils.isEmpty(deeplink)) {
                                // The link is stored only if some installed activity can handle
                                // it. Otherwise control falls through to the validation-failed log
                                // below.
                                List<ResolveInfo> activities = ((com.google.android.gms.measurement.internal.d_2) utils.o).o.getPackageManager().queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deeplink)), 0);
                                if (!(activities == null || activities.isEmpty())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(gclidKey, gclid);
                                    bundle.putString("_cis", "ddp");
                                    // The _cmp event is sent before the link is stored, so it is
                                    // logged even when the later commit fails.
                                    service.D.B("auto", "_cmp", bundle);
                                    com.google.android.gms.measurement.internal.e_2 utils2 = service.t();
                                    if (!TextUtils.isEmpty(deeplink)) {
                                        com.google.android.gms.measurement.internal.d_2 service2 = (com.google.android.gms.measurement.internal.d_2) utils2.o;

                                        try {
                                            // Mode 0 is Context.MODE_PRIVATE, so only this app can
                                            // read the preferences file.
                                            SharedPreferences.Editor editor = service2.o.getSharedPreferences(prefsName, 0).edit();
                                            editor.putString(deeplinkKey, deeplink);
                                            // SharedPreferences has no double type, so the raw
                                            // bits are stored. Read them back with
                                            // Double.longBitsToDouble. For example, 1.5 is stored
                                            // as 0x3FF8000000000000.
                                            editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                                            // commit() is synchronous. The broadcast goes out only
                                            // after a successful write.
                                            if (!editor.commit()) {
                                                break;
                                            }
                                        } catch (RuntimeException ex) {
                                            // A runtime exception while opening or writing the
                                            // preferences is logged here and ends the call without
                                            // a broadcast.
                                            service2.e().t.d("Failed to persist Deferred Deep Link. exception", ex);
                                            break;
                                        }
                                        // The intent carries no extras; the link and timestamp are
                                        // found only in the preferences file.
                                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                                        service2.o.sendBroadcast(intent);
                                    }
                                    // Ends the call, so the validation-failed log below runs only
                                    // when no activity resolves the link.
                                    break;
                                }
                            }

                            service.e().w.e("Deferred Deep Link validation failed. gclid, deep link", gclid, deeplink);
                        } catch (JSONException ex) {
                            service.e().t.d("Failed to parse the Deferred Deep Link response. exception", ex);
                        }
                    } else {
                        service.e().A.c("Deferred Deep Link response empty.");
                    }
                }
                break;
            default:
                ((o6_2) delegate).i(name, status, error, body, headers);
                break;
        }
    }

    /**
     * Ignores the task entirely, whatever its outcome, and calls a on the l0_2.a_2 delegate of
     * kind 13.
     */
    @Override
    public void g(com.google.android.gms.tasks.Task task) {
        ((l0_2.a_2) delegate).a();
    }

    public File getNetworkCacheDir() {
        // The delegate is cast twice, so a kind 0 instance needs an object that is both a
        // StringBuilderFormat and an h2.c_2. The folder sits under that object's a.getCacheDir().
        h2.c_2 provider = ((h2.c_2) (StringBuilderFormat) delegate);
        File file = new File(provider.a.getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name is removed so mkdirs can create the directory.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            // The results of delete and mkdirs are not checked; a failure shows up only when
            // writeToCache opens a file in the folder.
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. Errors are logged,
     * never thrown. Levels 3 and 2 are DEBUG and VERBOSE.
     */
    public JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject settings = null;
        FileInputStream stream = null;
        try {
            // A delegate that is not a Context throws ClassCastException here. The catch below
            // logs it, so the method still returns null.
            File settingsFile = getSettingsFile();
            if (!settingsFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
            } else {
                stream = new FileInputStream(settingsFile);
                // "\\A" makes the whole file one token. An empty file yields "", which JSONObject
                // rejects, so the result is null.
                Scanner scanner = new Scanner(stream).useDelimiter("\\A");
                String content = scanner.hasNext() ? scanner.next() : "";
                // Valid JSON that is not an object, such as an array, also throws JSONException
                // and so gives null.
                settings = new JSONObject(content);
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path. stream is still null when the file is missing or opening it
            // failed, and the message is for a failed close.
            ie.e_2.a(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    public File getSettingsFile() {
        // Kind 12 only: delegate must be a Context.
        return new File(new kf.d_2(((Context)delegate), 10).f(), "com.crashlytics.settings.json");
    }

    /**
     * Writes to the ".temp" file name and returns that file. The input stream is closed in every
     * case, even if the output file cannot be opened.
     */
    public File writeToCache(String resourceId, InputStream is, CalendarMonthView calendarMonthView) throws IOException {
        // The .temp name keeps a partly written download apart from the final name, which
        // cacheFileName gives when isTemp is false.
        String filename = cacheFileName(resourceId, calendarMonthView, true);
        File file = new File(getNetworkCacheDir(), filename);
        try {
            // If the file cannot be opened, the outer finally still closes is and the IOException
            // propagates to the caller.
            FileOutputStream output = new FileOutputStream(file);
            try {
                // Each read takes at most 1024 bytes. A 2500-byte stream whose reads fill the
                // buffer takes reads of 1024, 1024 and 452, and then -1 ends the loop.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                // If a write throws, flush is skipped, but the inner finally closes output and the
                // outer one closes is before the exception leaves.
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            is.close();
        }
        // Reached only when copying and both closes succeeded; any earlier file of the same name
        // has been overwritten.
        return file;
    }

    public static String cacheFileName(String url, CalendarMonthView cacheKey, boolean isTemp) {
        // The extension is appended exactly as given, with no dot added, so an extension json
        // gives lottie_cache_ab.tempjson for url a-b.
        String extension = cacheKey.extension;
        // Non-word characters are stripped, so "a/b-c.json" becomes "abcjson". Different URLs can
        // share a name: "a-b" and "ab" both give "ab".
        String filename = "lottie_cache_" + url.replaceAll("\\W+", "");
        // With extension ".json", the temp name ends ".temp.json" and the final name ends ".json".
        String tempSuffix = isTemp ? ".temp" + extension : extension;
        return filename + tempSuffix;
    }
}
