/*
 * Dialog fragment that shows the software attribution page bundled in the app assets. It builds
 * the container, header, content and footer views for BaseDialogFragment, choosing the container
 * by device type. The header's action and the container's dismiss request both end in
 * onDismissRequested, which closes the dialog.
 */
package app.event;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.platform.DeviceType;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.SimpleDialogContainer;

import ui.dialog2.BaseDialogFragment;

import net.brimeza.ServiceRegistry;

import ui.header.DatePickerView;

import util.ChartUtilsKt;

public final class AttributionsFragment extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener {
    @Override
    public void onHeaderAction() {
        onDismissRequested();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer simpleDialogContainer;
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context requireContext = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            simpleDialogContainer = new SimpleDialogContainer(requireContext);
        } else {
            Context requireContext2 = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            simpleDialogContainer = new ConfigurableDialogContainer(requireContext2, HorizontalAlignment.CENTER, DialogSize.MEDIUM);
        }
        // Registering this fragment as listener routes dismiss requests from the container into
        // onDismissRequested.
        simpleDialogContainer.setListener(this);
        return simpleDialogContainer;
    }

    @Override
    public ViewGroup getContent() {
        // A new WebView is built on each call, so the page is loaded afresh every time the content
        // is requested.
        WebView webView = new WebView(requireContext());
        WebSettings settings = webView.getSettings();
        // DOM storage is switched on before loading so the page's scripts can use localStorage.
        settings.setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/attributions.html");
        return webView;
    }

    @Override
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context requireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DatePickerView header = new DatePickerView(requireContext);
        // The title is looked up by its localization key, so it follows the app's language.
        header.setTitle(ChartUtilsKt.wrapString("settings_softwareattribution").localize());
        // The header's action calls back into onHeaderAction, which dismisses the dialog.
        header.setListener(this);
        return header;
    }

    @Override
    public ViewGroup getFooter() {
        return new FrameLayout(requireContext());
    }

    @Override
    public void onDismissRequested() {
        closeDialog();
    }
}
