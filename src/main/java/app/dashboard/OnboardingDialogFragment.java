/*
 * Shows an onboarding dialog with an info text and a looping animation. It has a titled header
 * without a close control and a footer with a single action that removes and dismisses the dialog.
 * getContent fills binding with the inflated views, and onDestroyView clears it. The container is
 * an action sheet on phones and a small, centered sized container elsewhere.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;

import app.platform.DeviceType;
import app.ui.dialog.ActionDialogFooter;
import app.ui.fragments.MultiStateHolder;

import net.brimeza.ServiceRegistry;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.PhoneActionSheet;
import ui.dialog.SizedDialogContainer;
import ui.dialog2.BaseDialogFragment;
import ui.header.DatePickerView;

import util.ChartUtilsKt;
import util.ProtoUtilKt;

public final class OnboardingDialogFragment extends BaseDialogFragment
	implements DialogContainer.DialogContainerListener, ActionDialogFooter.ActionListener {

	public MultiStateHolder binding;

	@Override
	public ViewGroup getContent() {
		View inflated = LayoutInflater.from(this.requireContext()).inflate(R.layout.dialog_onboarding, (ViewGroup)null, false);
		// id tracks the view being looked up, so the exception names the first required view that
		// is missing.
		int id = R.id.lblInfo;
		TextView infoView = (TextView)ProtoUtilKt.findChildView(inflated, R.id.lblInfo);
		if (infoView != null) {
			id = R.id.lotOnboarding;
			LottieAnimationView animationView = (LottieAnimationView)ProtoUtilKt.findChildView(inflated, R.id.lotOnboarding);
			if (animationView != null) {
				// The cast requires the layout's root to be a ConstraintLayout.
				ConstraintLayout constraintLayout = (ConstraintLayout)inflated;
				// The casts that follow rely on the holder's second and third being the text and
				// animation views. A repeat count of -1 is LottieDrawable.INFINITE, so the
				// animation loops.
				this.binding = new MultiStateHolder(constraintLayout, infoView, animationView);
				((LottieAnimationView)(binding).third).setRepeatCount(-1);
				((LottieAnimationView)(binding).third).playAnimation();
				((TextView)(binding).second).setText((CharSequence)ChartUtilsKt.wrapIndex(R.string.dialog_onboarding_drawer_info).getString2());
				constraintLayout = (binding).getConstraintLayout();
				return (ViewGroup)constraintLayout;
			}
		}

		String resourceName = inflated.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDismissRequested() {
	}

	@Override
	public void onActionSelected(int index) {
		// Any action index dismisses the dialog; the footer adds only index 0.
		this.removeAndDismiss();
	}

	@Override
	public DialogContainer createBaseDialogContainer() {
		DialogContainer container;
		if (ServiceRegistry.INSTANCE.getUiService().deviceType == DeviceType.PHONE) {
			Context context = this.requireContext();
			container = (DialogContainer)(new PhoneActionSheet(context, true, false));
		} else {
			Context context = this.requireContext();
			HorizontalAlignment alignment = HorizontalAlignment.CENTER;
			DialogSize size = DialogSize.SMALL;
			container = (DialogContainer)(new SizedDialogContainer(context, true, false, alignment, size));
		}

		container.setListener(this);
		return container;
	}

	@Override
	public void onDestroyView() {
		// Dropping the holder before the base teardown leaves the fragment with no reference to
		// the destroyed views.
		this.binding = null;
		super.onDestroyView();
	}

	@Override
	public ViewGroup getHeader() {
		DatePickerView headerView = new DatePickerView(this.requireContext());
		headerView.setTitle(ChartUtilsKt.wrapIndex(R.string.dialog_onboarding_drawer_header).getString2());
		// The header offers no close control and gets no listener.
		headerView.setCloseable(false);
		return (ViewGroup)headerView;
	}

	@Override
	public ViewGroup getFooter() {
		ActionDialogFooter footer = new ActionDialogFooter(this.requireContext());
		footer.addAction(0, ChartUtilsKt.wrapIndex(R.string.dialog_onboarding_drawer_ok).getString2(), true);
		// Action 0 is added before rebuildButtons, and setListener makes this receive
		// onActionSelected.
		footer.rebuildButtons();
		footer.setListener(this);
		return (ViewGroup)footer;
	}
}
