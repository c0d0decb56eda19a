/*
 * Gives the UI layer device facts and actions. The device type is read from a resource once, at
 * construction, and orientation comes from the current configuration. Screen size and keyboard
 * height come from whichever UiServiceListener is registered through the delegate-backed listener
 * property. The service also draws a view group into a bitmap and posts a snapshot task on a
 * main-looper Handler, and it opens or shares files as content URIs from a FileProvider whose
 * authority comes from the sync service. UiLifecycleScope supplies a main-dispatcher coroutine
 * scope whose job follows start and stop events.
 */
package com.fenlanor.platform.core.services;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.logging.Logging;

import app.platform.DeviceType;
import app.platform.Orientation;
import app.platform.ViewSnapshotTask;

import activities.BaseActivity;
import app.ui.widgets.WindowInsetsHolder;

import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import net.brimeza.ServiceRegistry;

import java.io.File;
import java.util.Objects;

public final class UiService {
    public final Application application;
    /**
     * getKeyboardHeight falls back to its insetsListener.lastOffset, so this has to be set before
     * that fallback runs.
     */
    public WindowInsetsHolder keyboardHandler;
    public final Handler handler;
    /**
     * The scope's job is assigned in this class only by its ON_START handler, so
     * getCoroutineContext needs that event first.
     */
    public final UiLifecycleScope scope;
    public final DeviceType deviceType;
    // Holds the current UiServiceListener, if any
    public final DelegateHolder listenerDelegate = new DelegateHolder(null);

    // Property reference used to read and write the listener through its delegate
    public static final KProperty[] propertyReferences = new KProperty[]{
            new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(UiService.class), "listener",
                    "getListener()Lcom/fenlanor/platform/core/services/UiService$UiServiceListener;")};

    public UiService(Application application) {
        this.application = application;
        UiService.UiLifecycleScope uiLifecycleScope = new UiService.UiLifecycleScope();
        this.scope = uiLifecycleScope;
        this.handler = new Handler(Looper.getMainLooper());
        Resources res = this.application.getResources();
        // Each constant's ordinal is compared with this value; for example, a value of 1 picks the
        // second declared DeviceType.
        int screenTypeValue = res.getInteger(R.integer.screenType);
        // The screen type resource holds the ordinal of the matching DeviceType
        DeviceType matchedType = null;
        for (DeviceType type : DeviceType.values()) {
            if (type.ordinal() == screenTypeValue) {
                matchedType = type;
                break;
            }
        }
        // A value that matches no ordinal leaves matchedType null, so requireNonNull throws
        // NullPointerException and construction fails.
        this.deviceType = Objects.requireNonNull(matchedType);
    }

    public final UiServiceListener getListener() {
        return (UiServiceListener) this.listenerDelegate.getValue(UiService.propertyReferences[0]);
    }

    public final void setListener(UiServiceListener listener) {
        this.listenerDelegate.setValue(UiService.propertyReferences[0], listener);
    }

    public final void clearListener(UiServiceListener listener) {
        this.listenerDelegate.setValue(UiService.propertyReferences[0], null);
    }

    public final Orientation getOrientation() {
        Resources resources = this.application.getResources();
        // Configuration.orientation 1 is ORIENTATION_PORTRAIT; every other value, including
        // undefined, gives LANDSCAPE.
        return resources.getConfiguration().orientation == 1 ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
    }

    public final Size getScreenSize() {
        UiServiceListener listener = (UiServiceListener) this.listenerDelegate.getValue(UiService.propertyReferences[0]);
        // With no listener, callers get a 0 by 0 size instead of null.
        return listener == null ? new Size(0, 0) : listener.getScreenSize();
    }

    public final float getKeyboardHeight() {
        UiServiceListener listener = (UiServiceListener) this.listenerDelegate.getValue(UiService.propertyReferences[0]);
        Float height = listener == null ? null : listener.getKeyboardHeight();
        // The listener's value wins; with no listener, or a null from it, the height falls back to
        // the last offset seen by the keyboard handler's insets listener.
        if (height == null) {
            return this.keyboardHandler.insetsListener.lastOffset;
        }
        return height;
    }

    // Measures and lays out the view at the given size, draws it into a bitmap and finishes the snapshot on the main thread
    public final void captureView(BaseActivity activity, ViewGroup view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 1073741824 is MeasureSpec.EXACTLY, so measure() must size the view to exactly width by
        // height, whatever its layout params ask.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        view.measure(widthSpec, heightSpec);
        // Laying the view out at the origin with its measured size makes drawing fill the bitmap
        // from its top-left corner.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        // The task gets the specs, canvas and bitmap along with this service and the activity, and
        // it runs only after captureView returns.
        this.handler.post(new ViewSnapshotTask(view, widthSpec, heightSpec, canvas, bitmap, this, activity));
    }

    /**
     * Opens the file in an app that views its content type, through the same FileProvider as
     * shareFile. With no such app only a line is logged.
     */
    public final void openFile(Activity activity, File file, String contentType) {
        // getUriForFile throws IllegalArgumentException for a file outside the paths configured
        // for that authority.
        Uri uri = FileProvider.getUriForFile(activity, ServiceRegistry.instance.getSyncService().fileAuthority, file);
        Intent viewIntent = new Intent("android.intent.action.VIEW");
        viewIntent.setDataAndType(uri, contentType);
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the viewing app may read the content URI.
        viewIntent.setFlags(1);
        // resolveActivity returns null when no installed activity handles the intent; checking
        // first keeps startActivity from throwing ActivityNotFoundException.
        if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(viewIntent);
        } else {
            Logging.instance.logInfo("No activities that can resolve intent to open file.");
        }
    }

    public final void shareFile(BaseActivity activity, File file, String contentType) {
        Uri uri = FileProvider.getUriForFile(activity, ServiceRegistry.instance.getSyncService().fileAuthority, file);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType(contentType);
        shareIntent.setFlags(1);
        // The URI also goes in as ClipData so that the read grant in the flags reaches the
        // receiving app, because the grant covers the intent's data and clip URIs.
        shareIntent.setClipData(ClipData.newUri(this.application.getContentResolver(), "", uri));
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The chooser asks the user for a target each time; 500 is the request code the
            // activity gets back in onActivityResult.
            activity.startActivityForResult(Intent.createChooser(shareIntent, null), 500);
        } else {
            Logging.instance.logInfo("No activities that can resolve intent to share view.");
        }
    }


    public interface UiServiceListener {
        Float getKeyboardHeight();

        Size getScreenSize();
    }

    /**
     * Coroutine scope on the main dispatcher, tied to a lifecycle. It gets a fresh Job on
     * ON_START, and that Job is cancelled on ON_STOP.
     */
    public static final class UiLifecycleScope implements CoroutineScope, LifecycleObserver {
        public Job job;

        @Override
        public CoroutineContext getCoroutineContext() {
            Job currentJob = this.job;
            // Adds the main dispatcher to the job, so launched coroutines run on the main thread
            // as children of the current job.
            return currentJob.plus(Dispatchers.getMain());
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onCreate() {
            // Runs on ON_START despite its name. Each start replaces the cancelled job, so
            // coroutines launched after a stop run again.
            this.job = JobKt.Job(null);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onPause() {
            // Cancels the job taken from this scope's context, which also cancels every coroutine
            // launched on it since the last start.
            JobKt.cancel(this.getCoroutineContext(), null);
        }
    }
}
