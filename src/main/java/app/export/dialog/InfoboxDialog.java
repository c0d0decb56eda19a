/*
 * Dialog that shows an infobox: its label becomes the header title and its info text is rendered
 * as markdown in the body. The base dialog fragment asks for the container, header, content and
 * footer, and the container reports back through the listener methods. The container type depends
 * on two inputs, the device type from the UI service and the compact flag. Only the header action
 * closes the dialog. A dismiss request from the container is ignored.
 */
package app.export.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.markdown.MarkdownRenderer;

import app.platform.DeviceType;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;

import net.brimeza.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;
import ui.dialog.SizedDialogContainer;
import ui.dialog.TopCornersDialogContainer;

import ui.dialog2.BaseDialogFragment;

import ui.header.DatePickerView;

public final class InfoboxDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener {
    /**
     * Source of the header label and of the markdown body.
     */
    public final InfoboxCdl infobox;
    /**
     * Chooses between the smaller and the larger container variant for each device type.
     */
    public final boolean compact;

    @Override
    public ViewGroup getContent() {
        // The wrapper lets the list fill the width while keeping its own height.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        RecyclerView recyclerView = new RecyclerView(requireContext(), null);
        Context requireContext = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
        // The markdown is rendered into the RecyclerView before that view is attached to the
        // wrapper.
        MarkdownRenderer.renderMarkdown(requireContext, recyclerView, this.infobox.getInfo());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the body is
        // only as tall as the rendered text.
        frameLayout.addView(recyclerView, -1, -2);
        return frameLayout;
    }

    /**
     * Left empty, so the container cannot close this dialog by itself. onHeaderAction is the way
     * out.
     */
    @Override
    public void onDismissRequested() {
        // Nothing to do
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer sizedDialogContainer;
        // Four cases. A compact dialog on a phone gets a plain container and a full one gets a
        // top-cornered sheet. On other devices, a compact dialog gets a centered MEDIUM container
        // and a full one gets a centered SMALL sized container.
        if (ServiceRegistry.instance.getUiService().deviceType == DeviceType.PHONE) {
            if (this.compact) {
                Context context = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                sizedDialogContainer = new SimpleDialogContainer(context);
            } else {
                Context context = requireContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
                sizedDialogContainer = new TopCornersDialogContainer(context, true, true);
            }
        } else if (this.compact) {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            sizedDialogContainer = new ConfigurableDialogContainer(context, HorizontalAlignment.CENTER, DialogSize.MEDIUM);
        } else {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            sizedDialogContainer = new SizedDialogContainer(context, true, true, HorizontalAlignment.CENTER, DialogSize.SMALL);
        }
        // Every branch registers this fragment as listener, so onDismissRequested and
        // onHeaderAction reach it whatever container was chosen.
        sizedDialogContainer.setListener(this);
        return sizedDialogContainer;
    }

    public InfoboxDialog(InfoboxCdl infobox, boolean compact) {
        this.infobox = infobox;
        this.compact = compact;
    }

    @Override
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // A DatePickerView serves as the header bar here. Only its title and listener are set.
        DatePickerView datePickerView = new DatePickerView(context);
        datePickerView.setTitle(this.infobox.getLabel());
        datePickerView.setListener(this);
        return datePickerView;
    }

    @Override
    public ViewGroup getFooter() {
        // An empty footer, so the dialog has no buttons below the content.
        return new FrameLayout(requireContext());
    }

    @Override
    public void onHeaderAction() {
        // The header's action closes the dialog directly.
        removeAndDismiss();
    }
}
