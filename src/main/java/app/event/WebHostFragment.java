/*
 * Dialog fragment that hosts a WebPageFragment for a given URL inside its content area. getContent
 * builds a nested FrameLayout with a freshly generated id and stores that id in containerId;
 * onActivityCreated then places the web fragment into that container through the child fragment
 * manager. The header has an empty title and its action, like the container's dismiss request,
 * closes the dialog.
 */
package app.event;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.platform.DeviceType;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.SimpleDialogContainer;

import ui.dialog2.BaseDialogFragment;

import net.brimeza.ServiceRegistry;

import ui.header.DatePickerView;

public final class WebHostFragment extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener {
    /**
     * Id of the view that holds the web fragment; written by getContent and read by
     * onActivityCreated.
     */
    public int containerId;
    /**
     * Created in the constructor from the URL, so the page fragment exists before any view does.
     */
    public final WebPageFragment webFragment;

    @Override
    public void onHeaderAction() {
        onDismissRequested();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the web fragment's lifecycle to this dialog fragment, so
        // it goes away with the dialog.
        FragmentManager childFragmentManager = getChildFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // This uses containerId as set by getContent. If getContent has not run yet, the id
        // is still 0 and matches no view.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(this.containerId, this.webFragment);
        // The transaction is not put on the back stack, so Back cannot pop the page out and leave
        // an empty container.
        transaction.disallowAddToBackStack();
        transaction.commit();
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer simpleDialogContainer;
        // Phones get a SimpleDialogContainer; every other device type gets a centered,
        // medium-sized ConfigurableDialogContainer.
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
        FrameLayout frameLayout = new FrameLayout(requireContext());
        FrameLayout frameLayout2 = new FrameLayout(requireContext());
        // generateViewId returns an id not used by any other generated view, so the replace call
        // finds exactly this container.
        this.containerId = View.generateViewId();
        frameLayout2.setId(this.containerId);
        // The inner layout fills the outer one in both directions, so the web page takes the whole
        // content area.
        frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    @Override
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context requireContext = requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        DatePickerView header = new DatePickerView(requireContext);
        // The header shows no title; only its action, which closes the dialog, is used.
        header.setTitle("");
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

    public WebHostFragment(String url) {
        // Throws at once on a null URL instead of failing later when the page loads.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        this.webFragment = new WebPageFragment(url);
    }
}
