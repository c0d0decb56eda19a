/*
 * Shows one dashboard page in a dialog. The content area is a frame holding a child fragment built
 * by dashboard.DashboardPageFragment's Companion; the header is a date picker and the footer an
 * empty frame. The container is a simple one on phones and a large centered one elsewhere, with
 * this as its listener. The page's widget states are loaded when the content is built and notified
 * when the view is destroyed.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dashboard.widget.BaseWidgetState;
import app.dashboard.widget.DashboardWidgetManager;
import app.dashboard2.DashboardPageCache;
import app.platform.DeviceType;

import com.brabelia.horizonapp.generated.dashboards.DashboardCdl;
import com.brabelia.horizonapp.generated.dashboards.PageCdl;

import dashboard.DashboardMainFragment;
// The page content fragment's factory; the field dashboard hides the package dashboard in expressions.
import static dashboard.DashboardPageFragment.Companion;


import delegates.DelegateHolder;

import messaging.MessageEvent;

import net.brimeza.ServiceRegistry;

import ui.dialog.ConfigurableDialogContainer;
import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SimpleDialogContainer;
import ui.dialog2.BaseDialogFragment;
import ui.header.DatePickerView;

import java.util.Iterator;
import java.util.List;

public final class DashboardPageFragment extends BaseDialogFragment
	implements DialogContainer.DialogContainerListener, DatePickerView.Listener {

	/**
	 * Kotlin property reference used as the key when reading mainFragmentProperty.
	 */
	public static final kotlin.reflect.KProperty[] DASHBOARD_PROPERTIES =
		{new kotlin.jvm.internal.MutablePropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DashboardPageFragment.class),
			"mainFragment", "getMainFragment()Lcom/brabelia/horizonapp/fragments/DashboardMainFragment;")};

	/**
	 * Starts out holding null; while it is null, getContent returns an empty frame, loads no
	 * widgets and posts no event.
	 */
	public final DelegateHolder mainFragmentProperty = new DelegateHolder((Object) null);

	public final DashboardCdl dashboard;
	public final PageCdl page;
	public final DashboardWidgetManager widgetStateManager;

	public DashboardPageFragment(DashboardCdl dashboard, PageCdl page, DashboardWidgetManager widgetStateManager) {
		super();
		this.dashboard = dashboard;
		this.page = page;
		this.widgetStateManager = widgetStateManager;
	}

	@Override
	public ViewGroup getContent() {
		FrameLayout frameLayout = new FrameLayout(this.requireContext());
		// The generated id lets the transaction target this frame as the child fragment's
		// container.
		frameLayout.setId(View.generateViewId());
		DashboardMainFragment mainFragment = (DashboardMainFragment)this.mainFragmentProperty.getValue(DASHBOARD_PROPERTIES[0]);
		if (mainFragment == null) {
			return (ViewGroup)frameLayout;
		} else {
			// Widgets are loaded for this page before getPageWidgets reads them back by the page's
			// entity id.
			this.widgetStateManager.loadPageWidgets(this.page, this.dashboard.getWidgets());
			List pageWidgets = this.widgetStateManager.getPageWidgets(this.page.getEntityId());
			dashboard.DashboardPageFragment contentFragment = Companion.create(mainFragment,
				null, (DashboardPageCache)(new DashboardPageCache()), this.widgetStateManager, this.dashboard,
				this.page, pageWidgets);
			FragmentManager fragmentManager = this.getChildFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(frameLayout.getId(), contentFragment);
			// commit only schedules the transaction, so the frame is returned before the child
			// fragment is attached. The child fragment manager ties that fragment to this one's
			// lifecycle.
			transaction.commit();
			// Once the child is scheduled, a PAGE_LOAD_REQUEST event carrying the page's entity id
			// is posted.
			MessageEvent event = MessageEvent.of("PAGE_LOAD_REQUEST");
			String entityId = page.getEntityId();
			event.post("", entityId);
			return (ViewGroup)frameLayout;
		}
	}

	/**
	 * Dismiss requests from the container are ignored here.
	 */
	@Override
	public void onDismissRequested() {
	}

	@Override
	public void onDestroyView() {
		// Every widget state of this page gets onPageViewDestroyed before the base class tears down the view.
		Iterator iterator = this.widgetStateManager.getPageWidgets(this.page.getEntityId()).iterator();

		while(iterator.hasNext()) {
			BaseWidgetState widgetState = (BaseWidgetState)iterator.next();
			widgetState.onPageViewDestroyed();
		}

		super.onDestroyView();
	}

	@Override
	public DialogContainer createBaseDialogContainer() {
		DialogContainer container;
		// Phones get a SimpleDialogContainer; every other device type gets a centered container of
		// DialogSize.LARGE.
		if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
			Context context = this.requireContext();
			container = (DialogContainer)(new SimpleDialogContainer(context));
		} else {
			Context context = this.requireContext();
			HorizontalAlignment alignment = HorizontalAlignment.CENTER;
			DialogSize size = DialogSize.LARGE;
			container = (DialogContainer)(new ConfigurableDialogContainer(context, alignment, size));
		}

		container.setListener(this);
		return container;
	}

	@Override
	public void onHeaderAction() {
		// A header action removes and dismisses this dialog.
		this.removeAndDismiss();
	}

	@Override
	public ViewGroup getHeader() {
		DatePickerView datePickerView = new DatePickerView(this.requireContext());
		datePickerView.setListener(this);
		return (ViewGroup)datePickerView;
	}

	@Override
	public ViewGroup getFooter() {
		// An empty frame, so this dialog has no footer actions.
		return (ViewGroup)(new FrameLayout(this.requireContext()));
	}
}
