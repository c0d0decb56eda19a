/*
 * Fragment for the settings drawer. onCreateView inflates a holder whose third view is the title
 * bar and whose second is a SettingView list. onActivityCreated sets the title and adds four
 * entries in a fixed order: privacy policy, software attributions, logout and the app version. The
 * three button entries report their integer id back to onSettingSelected, which maps it to a
 * SettingsItem and calls the matching method on a listener kept in a delegate; if no listener is
 * set, nothing happens.
 */
package app.background;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fragments.BaseFragment;
import app.fragments.FragmentViewModel;
import app.settings.view.ButtonSettingEntryView;
import app.settings.view.VersionSettingEntryView;
import app.ui.fragments.MultiStateHolder;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.views.DrawerTitleBar;
import com.fenlanor.platform.ui.setting.SettingView;

import delegates.DelegateHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import net.brimeza.ServiceRegistry;

public final class SettingsDrawerPage extends BaseFragment<FragmentViewModel> implements ButtonSettingEntryView.ActionListener {
    /**
     * Holds the one delegated property, the listener at index 0, which getListener and setListener
     * pass to the delegate.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Set in onCreateView and read in onActivityCreated, so the inflation must come first;
     * onDestroy clears it.
     */
    public MultiStateHolder binding;
    public final DelegateHolder listenerDelegate;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SettingsDrawerPage.class), "listener",
                "getListener()Lcom/brabelia/horizonapp/fragments/drawers/SettingsDrawerPage$SettingsDrawerPageListener;"));
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Override
    public void onSettingSelected(int entry) {
	// Starts as LOGOUT, which case 0 keeps; any value other than 1 or 2 also leaves LOGOUT.
	SettingsItem entryType = SettingsItem.LOGOUT;

	switch(entry) {
	    // These ids match the ones given to the entries in onActivityCreated: 0 for logout, 1 for
	    // the privacy policy, 2 for attributions.
	    case 0:
		break;
	    case 1:
		entryType = SettingsItem.PRIVACY_POLICY;
		break;
	    case 2:
		entryType = SettingsItem.SOFTWARE_ATTRIBUTION;
	}

	// Each branch fetches the listener again and skips the call if it is null, so a click made
	// before setListener does nothing.
	switch(entryType) {
	    case PRIVACY_POLICY: {
		SettingsDrawerPageListener listener = getListener();
		if(listener == null) break;

		listener.onPrivacyPolicyClicked();
		break;
	    }

	    case SOFTWARE_ATTRIBUTION: {
		SettingsDrawerPageListener listener = getListener();
		if(listener == null) break;

		listener.onSoftwareAttributionClicked();
		break;
	    }

	    case LOGOUT: {
		SettingsDrawerPageListener listener = getListener();
		if(listener == null) break;

		listener.onLogoutClicked();
		break;
	    }
	}
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
	super.onActivityCreated(bundle);
	MultiStateHolder titleBinding = binding;
	Intrinsics.checkNotNull(titleBinding);
	// The holder's third view is cast to the title bar, which shows the settings heading.
	DrawerTitleBar drawerTitleBar = (DrawerTitleBar) titleBinding.third;
	String title = getString(R.string.drawer_settings);
	Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.drawer_settings)");
	drawerTitleBar.setText(title);

	Object properties = ButtonSettingEntryView.$$delegatedProperties;
	Context privacyContext = requireContext();
	Intrinsics.checkNotNullExpressionValue(privacyContext, "requireContext()");
	// The second constructor argument is the id this entry later passes to onSettingSelected; here
	// 1 maps to PRIVACY_POLICY.
	ButtonSettingEntryView privacyPolicyEntry = new ButtonSettingEntryView(privacyContext, 1);
	String privacyPolicyTitle = getString(R.string.settings_privacypolicy);
	Intrinsics.checkNotNullExpressionValue(privacyPolicyTitle, "getString(R.string.settings_privacypolicy)");
	privacyPolicyEntry.setTitle(privacyPolicyTitle);
	// Registering this fragment as the action listener is what routes clicks into
	// onSettingSelected.
	privacyPolicyEntry.setListener(this);
	MultiStateHolder privacyBinding = binding;
	Intrinsics.checkNotNull(privacyBinding);
	((SettingView) privacyBinding.second).addEntry(privacyPolicyEntry);
	Context attributionContext = requireContext();
	Intrinsics.checkNotNullExpressionValue(attributionContext, "requireContext()");
	// Id 2 maps to SOFTWARE_ATTRIBUTION.
	ButtonSettingEntryView attributionEntry = new ButtonSettingEntryView(attributionContext, 2);
	String attributionTitle = getString(R.string.settings_copyrightsoftwareattributions);
	Intrinsics.checkNotNullExpressionValue(attributionTitle, "getString(R.string.settings_copyrightsoftwareattributions)");
	attributionEntry.setTitle(attributionTitle);
	attributionEntry.setListener(this);
	MultiStateHolder attributionBinding = binding;
	Intrinsics.checkNotNull(attributionBinding);
	((SettingView) attributionBinding.second).addEntry(attributionEntry);
	Context logoutContext = requireContext();
	Intrinsics.checkNotNullExpressionValue(logoutContext, "requireContext()");
	// Id 0 maps to LOGOUT, even though this entry is added third.
	ButtonSettingEntryView logoutEntry = new ButtonSettingEntryView(logoutContext, 0);
	String logoutTitle = getString(R.string.profile_logout);
	Intrinsics.checkNotNullExpressionValue(logoutTitle, "getString(R.string.profile_logout)");
	logoutEntry.setTitle(logoutTitle);
	logoutEntry.setListener(this);
	MultiStateHolder logoutBinding = binding;
	Intrinsics.checkNotNull(logoutBinding);
	((SettingView) logoutBinding.second).addEntry(logoutEntry);
	MultiStateHolder versionBinding = binding;
	Intrinsics.checkNotNull(versionBinding);
	SettingView settingView = (SettingView) versionBinding.second;
	Context versionContext = requireContext();
	Intrinsics.checkNotNullExpressionValue(versionContext, "requireContext()");
	String versionTitle = getString(R.string.drawer_settings_version);
	Intrinsics.checkNotNullExpressionValue(versionTitle, "getString(R.string.drawer_settings_version)");
	// The version text is the letter "v" followed by the session service's app version, e.g. "X"
	// becomes "vX".
	String versionValue = Intrinsics.stringPlus("v", ServiceRegistry.INSTANCE.getSessionService().getAppVersion());
	// The version entry uses id -1 and is given no action listener.
	settingView.addEntry(new VersionSettingEntryView(versionContext, -1, versionTitle, versionValue));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
	Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
	// Inflated with attachToRoot false; the constraint-layout root is returned for the framework
	// to attach.
	MultiStateHolder inflated = MultiStateHolder.inflateDrawerSettings(layoutInflater, viewGroup, false);
	this.binding = inflated;
	Intrinsics.checkNotNull(inflated);
	ConstraintLayout root = inflated.getConstraintLayout();
	Intrinsics.checkNotNullExpressionValue(root, "binding.root");
	return root;
    }

    @Override
    public void onDestroy() {
	// Cleared so the views can be released once the fragment is destroyed.
	this.binding = null;
	super.onDestroy();
    }

    @Override
    public Class<FragmentViewModel> getViewModelClass() {
	return FragmentViewModel.class;
    }

    public final SettingsDrawerPageListener getListener() {
        // Returns null until setListener is called.
        return (SettingsDrawerPageListener) this.listenerDelegate.getValue($$delegatedProperties[0]);
    }

    public static final class Companion {
	public Companion(DefaultConstructorMarker marker) {}
    }

    public interface SettingsDrawerPageListener {
	void onPrivacyPolicyClicked();

	void onLogoutClicked();

        void onSoftwareAttributionClicked();
    }

    public SettingsDrawerPage() {
	// The delegate starts with null, so no listener exists until setListener is called.
	this.listenerDelegate = new DelegateHolder((Object) null);
    }

    public static SettingsDrawerPage newInstance() {
        return new SettingsDrawerPage();
    }

    public final void setListener(SettingsDrawerPageListener listener) {
        listenerDelegate.setValue($$delegatedProperties[0], listener);
    }
}
