/*
 * Lays out a view group offscreen, draws it onto a canvas and shares the given bitmap as a JPEG
 * preview file. The bitmap shared is the one passed in, so the canvas must draw into that bitmap
 * for the picture to appear in the file.
 */
package app.platform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;

import activities.BaseActivity;
import com.fenlanor.platform.core.services.UiService;
import net.brimeza.ServiceRegistry;

public final class ViewSnapshotTask implements Runnable {
    public final ViewGroup view;
    public final int widthSpec;
    public final int heightSpec;
    public final Canvas canvas;
    public final Bitmap bitmap;
    public final UiService uiService;
    public final BaseActivity activity;

    public ViewSnapshotTask(ViewGroup view, int widthSpec, int heightSpec, Canvas canvas, Bitmap bitmap, UiService uiService, BaseActivity activity) {
        this.view = view;
        this.widthSpec = widthSpec;
        this.heightSpec = heightSpec;
        this.canvas = canvas;
        this.bitmap = bitmap;
        this.uiService = uiService;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup viewToRender = view;
        int surfaceWidthSpec = widthSpec;
        int surfaceHeightSpec = heightSpec;
        Canvas c = canvas;
        Bitmap b = bitmap;
        UiService service = uiService;
        BaseActivity activity = this.activity;
        // A view that has not been measured and laid out has no size and draws nothing, so both
        // steps must run before draw. Layout places it at the origin with its measured size.
        viewToRender.measure(surfaceWidthSpec, surfaceHeightSpec);
        viewToRender.layout(0, 0, viewToRender.getMeasuredWidth(), viewToRender.getMeasuredHeight());
        viewToRender.draw(c);
        // The file helper comes from the registry's sync service; it turns the bitmap into a
        // preview file, which is shared with type image/jpeg.
        FileHelper fileHelper = ServiceRegistry.instance.getSyncService();
        service.shareFile(activity, fileHelper.createPreviewFile(b), "image/jpeg");
    }
}
