/*
 * Dialog fragment that shows a fixed title and a body of plain text, both given at construction.
 * BaseDialogFragment asks it for a container, header, content and footer; the header carries the
 * title and its action, like the container's dismiss request, ends in closeDialog. Phones get a
 * top-cornered container, other devices a small centered one.
 */
package app.event;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brabelia.horizonapp.R;

import util.ViewListUtils;

import app.platform.DeviceType;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SizedDialogContainer;
import ui.dialog.TopCornersDialogContainer;

import ui.dialog2.BaseDialogFragment;

import net.brimeza.ServiceRegistry;

import ui.header.DatePickerView;

public final class TextInfoFragment extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener {
    /**
     * Body text shown in the content view; set once in the constructor.
     */
    public final String body;
    /**
     * Title shown in the header; set once in the constructor.
     */
    public final String title;

    @Override
    public void onHeaderAction() {
        // Tapping the header action closes the dialog the same way a dismiss request does.
        onDismissRequested();
    }

    @Override
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context requireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DatePickerView header = new DatePickerView(requireContext);
        header.setTitle(this.title);
        header.setListener(this);
        return header;
    }

    @Override
    public ViewGroup getContent() {
        // The text sits inside a FrameLayout so it can carry margins within the dialog's content
        // area.
        FrameLayout frameLayout = new FrameLayout(requireContext());
        TextView textView = new TextView(requireContext());
        // Uses the app's Body1 text style from the design-system resources.
        textView.setTextAppearance(R.style.DS_Typo_Body1);
        textView.setText(this.body);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the text fills the width and grows with
        // its length.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // Margins of 16dp on the left, right and bottom and none on top, so the text starts right
        // under the header.
        layoutParams.setMargins(ViewListUtils.toIntDp(16), 0, ViewListUtils.toIntDp(16), ViewListUtils.toIntDp(16));
        frameLayout.addView(textView, layoutParams);
        return frameLayout;
    }

    @Override
    public ViewGroup getFooter() {
        return new FrameLayout(requireContext());
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer topCornersDialogContainer;
        if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
            Context requireContext = requireContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            topCornersDialogContainer = new TopCornersDialogContainer(requireContext, true, true);
        } else {
            Context requireContext2 = requireContext();
            HorizontalAlignment horizontalAlignment = HorizontalAlignment.CENTER;
            DialogSize dialogSize = DialogSize.SMALL;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            topCornersDialogContainer = new SizedDialogContainer(requireContext2, true, true, horizontalAlignment, dialogSize);
        }
        // Registering this fragment as listener routes dismiss requests from the container into
        // onDismissRequested.
        topCornersDialogContainer.setListener(this);
        return topCornersDialogContainer;
    }

    @Override
    public void onDismissRequested() {
        closeDialog();
    }

    public TextInfoFragment(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
