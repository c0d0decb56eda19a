/*
 * Groups unrelated static helpers with no shared state: ImageView tinting from a color resource or
 * a raw color, fixed-key MessageEvent lookups through the companion's of method, measuring a view
 * at a fixed width, adding suppressed exceptions, integer clamping, mapping a KClass to its boxed
 * Java class, and classifying single UTF-8 bytes.
 */
package util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;


import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageEvent;
import kotlin.internal.PlatformImplementations;
import kotlin.reflect.KClass;

public class ViewUtil {

    /**
     * i is a color resource id resolved through wrapIndex(i).getColor(); SRC_IN keeps the image's
     * alpha shape and paints it in that single color.
     */
    public static final void setImageTintRes(ImageView imageView, int i) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);
        imageView.setImageTintList(ColorStateList.valueOf(ChartUtilsKt.wrapIndex(i).getColor()));
    }

    /**
     * Takes a color value rather than a resource id, so no resolution step is needed.
     */
    public static final void setImageTintColor(ImageView imageView, int i) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setImageTintMode(PorterDuff.Mode.SRC_IN);
        imageView.setImageTintList(ColorStateList.valueOf(i));
    }

    /**
     * Each getter below passes only its fixed key string to companion.of; what of returns for a
     * key is decided by MessageEvent.
     */
    public static final MessageEvent getLogout(MessageEvent.Companion companion) {
        return companion.of("LOGOUT");
    }

    public static final MessageEvent getAuthProcessUrlFinished(MessageEvent.Companion companion) {
        return companion.of("AUTH_PROCESS_URL_FINISHED");
    }

    public static final MessageEvent getDashboardSyncFinished(MessageEvent.Companion companion) {
        return companion.of("DASHBOARD_SYNC_FINISHED");
    }

    public static final MessageEvent getDashboardSyncAmWebview(MessageEvent.Companion companion) {
        return companion.of("DASHBOARD_SYNC_AM_WEBVIEW");
    }

    public static final MessageEvent getDashboardSyncPageFinished(MessageEvent.Companion companion) {
        return companion.of("DASHBOARD_SYNC_PAGE_FINISHED");
    }

    public static final MessageEvent getInboxCountUpdated(MessageEvent.Companion companion) {
        return companion.of("INBOX_COUNT_UPDATED");
    }

    public static final MessageEvent getNavigateToPage(MessageEvent.Companion companion) {
        return companion.of("NAVIGATE_TO_PAGE");
    }

    public static final MessageEvent getFilterHierarchyOptionDownloadFinished(MessageEvent.Companion companion) {
        return companion.of("FILTER_HIERARCHY_OPTION_DOWNLOAD_FINISHED");
    }

    public static final MessageEvent getTableDownloadDataFinished(MessageEvent.Companion companion) {
        return companion.of("TABLE_DOWNLOAD_DATA_FINISHED");
    }

    public static final MessageEvent getTableInitialDownloadDataFinished(MessageEvent.Companion companion) {
        return companion.of("TABLE_INITIAL_DOWNLOAD_DATA_FINISHED");
    }

    // Measures the view with an exact width and an unspecified height.
    public static final View measureWithWidth(View view, int width) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // An unspecified height spec lets the view choose its own height; returning the view lets
        // callers read its measured size right away.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
        return view;
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when given the throwable itself,
        // so self-suppression is skipped here.
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    public static int clamp(int age, int min, int max) {
        // min is tested first: clamp(150, 0, 120) gives 120, and if min exceeds max, any age below
        // min still returns min.
        return age < min ? min : (age > max ? max : age);
    }

    public static final <T> Class<T> toJavaObjectClass(KClass<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
        // The cast assumes the KClass is a ClassReference; any other implementation throws
        // ClassCastException.
        Class jClass = ((ClassReference) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        // Primitive classes are swapped for their wrappers, so int.class becomes Integer.class;
        // non-primitives were already returned unchanged above.
        switch (jClass.getName()) {
            case "double":
                jClass = Double.class;
                break;
            case "int":
                jClass = Integer.class;
                break;
            case "byte":
                jClass = Byte.class;
                break;
            case "char":
                jClass = Character.class;
                break;
            case "long":
                jClass = Long.class;
                break;
            case "void":
                jClass = Void.class;
                break;
            case "boolean":
                jClass = Boolean.class;
                break;
            case "float":
                jClass = Float.class;
                break;
            case "short":
                jClass = Short.class;
                break;
            default:
                break;
        }

        return jClass;
    }

    public static boolean isAsciiByte(byte b) {
        // Non-negative signed bytes are 0x00 through 0x7F, the single-byte ASCII range of UTF-8.
        return b >= 0;
    }

    public static boolean isNotContinuationByte(byte b) {
        // (byte) 0xBF is -65, so only 0x80 through 0xBF, the UTF-8 continuation bytes, return
        // false; ASCII and lead bytes return true.
        return b > (byte) 0xBF;
    }

}
