/*
 * Horizontal sheet row view that reports its size to sheet layouts and forwards clicks and long
 * clicks to an optional ActionListener kept in a delegate holder. Its height is never less than
 * minHeight. Its layout height is either WRAP_CONTENT or that floored height in pixels, as the row
 * config chooses.
 */
package app.reporting.sheet2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import java.util.Objects;

import app.listeners.InputClickListener;

import delegates.DelegateHolder;

import util.DpUtils;

@SuppressLint({"ViewConstructor"})
public final class SheetDefaultRow extends LinearLayout implements SheetRow {
    public static final KProperty[] $$delegatedProperties;

    public float width;
    public float height;
    public float weight;
    public final SheetRowConfig2 config;
    public final float minHeight;
    public final DelegateHolder listener$delegate;

    static {
        // Only one property reference is made. getListener and setListener both pass element 0 to
        // the delegate holder.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl listenerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SheetDefaultRow.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/reporting/ui/sheet/core/row/SheetDefaultRow$ActionListener;");
        Objects.requireNonNull(Reflection.mutableProperty1(listenerRef));
        properties[0] = listenerRef;
        $$delegatedProperties = properties;
    }

    public interface ActionListener {
        void onRowClick();

        void onRowLongClick();
    }

    public SheetDefaultRow(Context context, SheetRowConfig2 config, float minHeight) {
        super(context);
        this.config = config;
        this.minHeight = minHeight;
        // The listener starts as null; RowLongClickListener skips the call until setListener
        // supplies one.
        this.listener$delegate = new DelegateHolder((Object) null);
        // 0 is horizontal, so child views sit side by side.
        setOrientation(0);
        setOnClickListener(new InputClickListener(this));
        setOnLongClickListener(new RowLongClickListener(this));
    }

    @Override
    public float getRowHeight() {
        // For example, a height of 20 with a minHeight of 48 gives 48, and a height of 60 gives
        // 60.
        return Math.max(this.height, this.minHeight);
    }

    public final ActionListener getListener() {
        return (ActionListener) this.listener$delegate.getValue($$delegatedProperties[0]);
    }

    @Override
    public int getLayoutParamHeight() {
        // -2 is WRAP_CONTENT. Otherwise the row height, floored at minHeight, is converted by
        // DpUtils.dpToPx.
        return this.config.wrapContent ? -2 : DpUtils.dpToPx(getRowHeight());
    }

    @Override
    public float getRowWeight() {
        return this.weight;
    }

    @Override
    public float getRowWidth() {
        return this.width;
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    public final void setListener(ActionListener actionListener) {
        this.listener$delegate.setValue($$delegatedProperties[0], actionListener);
    }
}
