package app.dashboard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.fragments.MultiStateHolder;
import app.ui.fragments.MultiStateWidgetParts;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.reporting.ui.shared.WidgetHeaderLayout;

import formatter.FormatterRegistry;

import sizing.WidgetWidthCalculator;

import net.brimeza.ServiceRegistry;

import delegates.DelegateHolder;

import util.ChartUtilsKt;
import util.ViewUtil;

/**
 * Common class for all widget views; measures the content view to the available content width.
 */
public abstract class BaseWidgetView {

    public final MultiStateWidgetParts binding;
    public final WidgetHeaderLayout headerLayout;

    public final WidgetCdl widgetModel;
    public final BaseWidgetState widgetState;
    public final FormatterRegistry formatters;
    public View contentView;

    public BaseWidgetView(MultiStateWidgetParts binding) {
        this.binding = binding;
        // getContext casts binding.first to Context, so the binding must already hold one
        // while the header is built.
        this.headerLayout = new WidgetHeaderLayout(getContext());
        // binding.second must be the BaseWidgetState; the model and formatters are taken from it.
        widgetState = (BaseWidgetState) binding.second;
        widgetModel = widgetState.model;
        formatters = widgetState.formatters;
        headerLayout.setMenuVisibility(false);
        headerLayout.setTitle(widgetModel.getLabel());
    }

    /**
     * The content view that createContentView made, measured and drawn when the widget is shared.
     */
    public final View getLayContent() {
        return contentView;
    }

    public final Context getContext() {
        return ((Context) binding.first).getApplicationContext();
    }

    /**
     * contentView must be set before this or layoutContent runs.
     */
    public void refresh() {
        layoutContent();
    }

    /**
     * Creates the content view of the widget.
     */
    public abstract View createContentView();

    /**
     * Width available to the widget content on the current screen.
     */
    public final int getContentWidth() {
        return WidgetWidthCalculator.calculate(widgetModel,
            ServiceRegistry.INSTANCE.getUiService().getScreenSize().getWidth(),
            ServiceRegistry.INSTANCE.getUiService().deviceType,
            ServiceRegistry.INSTANCE.getUiService().getOrientation());
    }

    public final void layoutContent() {
        // Width is exactly the computed content width; a height spec of 0 means UNSPECIFIED, so
        // the view picks its own height.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(getContentWidth(), View.MeasureSpec.EXACTLY), 0);
        // Laid out at the origin with its measured size, so it has bounds even when not attached
        // to a window.
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    /**
     * Draws the view onto a new bitmap filled with the background colour.
     */
    public final Bitmap renderToBitmap(int width, int height, View view) {
        // Four bytes per pixel: a 1080 by 1920 bitmap takes about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled first so transparent parts of the view show the background colour.
        canvas.drawColor(ChartUtilsKt.wrapIndex(R.color.ds_background).getColor());
        view.draw(canvas);
        return bitmap;
    }

    // Empty state view
    public final View createNoDataView(String title) {
        // Inflated without a parent; the caller attaches the returned layout.
        MultiStateHolder holder = MultiStateHolder.bindNoDataView(LayoutInflater.from(getContext()).inflate(R.layout.ui_no_data_view, null, false));
        ((ImageView) holder.second).setImageDrawable(ChartUtilsKt.wrapIndex(R.drawable.ic_block_black_48dp).getDrawable());
        ViewUtil.setImageTintColor((ImageView) holder.second, ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor());
        if (title != null) {
            ((TextView) holder.third).setText(title);
        }
        return holder.getLinearLayout();
    }

    public final View createNoDataView() {
        return createNoDataView(null);
    }

    /**
     * createNoDataView with the default (no) title when bit 1 of mask is set, as the views call it.
     */
    public static View createNoDataView$default(BaseWidgetView view, String title, int mask, Object marker) {
        return view.createNoDataView((mask & 1) != 0 ? null : title);
    }

    public interface ActionListener {
        void onAction();
    }

    public final DelegateHolder listenerDelegate = new DelegateHolder((Object) null);

    public final ActionListener getListener() {
        // Index 0 of delegateProperties is the listener property.
        return (ActionListener) listenerDelegate.getValue(delegateProperties[0]);
    }

    public final void setListener(ActionListener listener) {
        listenerDelegate.setValue(delegateProperties[0], listener);
    }

    // Property references passed to the delegates
    public static final kotlin.reflect.KProperty[] delegateProperties = new kotlin.reflect.KProperty[]{
        new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BaseWidgetView.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/core/BaseWidgetShare$ActionListener;")};
}
