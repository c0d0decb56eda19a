/*
 * Taps a `DropdownView` and a `LoadingDropdownView` that were built on the bare application. The
 * test then checks that both fields stay enabled.
 */
package com.fenlanor.platform.ui.dropdown;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import net.brimeza.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DropdownViewTest {

    /** With no fragment manager to show the options on, no dialog opens and the field stays usable. */
    @Test
    public void aTapWithNoFragmentManagerLeavesTheFieldEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        // `appContext` is static, so this assignment stays set for later tests in the same
        // process.
        AppContextHolder.appContext = app;
        DropdownView dropdown = new DropdownView(app);
        LoadingDropdownView loadingDropdown = new LoadingDropdownView(app);

        // Each view is its own click source. The views are built on the plain application, so
        // there is no fragment manager for a dialog to open on.
        dropdown.onClick(dropdown);
        loadingDropdown.onClick(loadingDropdown);

        assertTrue(dropdown.isEnabled());
        assertTrue(loadingDropdown.isEnabled());
    }
}
