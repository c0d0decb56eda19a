/*
 * Inflates every layout resource under the plain Application, so that MainApplication's start does
 * not run, and fills in by hand the two things the views read from it. Each file in the layout
 * directory is turned into its resource id, inflated into a fresh FrameLayout under the app theme,
 * and checked to have produced a view. Three view-binding classes are then inflated directly as
 * well.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import app.ui.views.BelsaVoBinding;
import app.ui.views.CommentsSingleBinding;
import app.ui.views.ValueTileBinding;
import com.fenlanor.platform.core.services.UiService;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

/** Every layout of src/main/res/layout (each is inflated by a screen or widget of the build) inflates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {
    /**
     * Needs the working directory to be the module root, because the layout directory is read as a
     * relative path.
     */
    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        Application app = ApplicationProvider.getApplicationContext();
        // What the views read of MainApplication's start: the app context (colours) and the UiService (device type).
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        // Inflating through the themed wrapper lets theme attributes in the layouts resolve as
        // they would in the app.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // list() returns null if the directory is missing from the working directory, and then
        // sort fails. Sorting makes the failing layout the same on every run.
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            // getIdentifier returns 0 when no layout has that name, for example for a file in the
            // directory that is not an XML layout.
            int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertNotEquals(name, 0, layout);
            // A new parent for each layout, so getChildAt(0) is always this layout's root.
            FrameLayout parent = new FrameLayout(context);
            try {
                // Attaching to the parent lets layouts whose root is a merge tag inflate, since
                // those need a parent to attach to.
                inflater.inflate(layout, parent, true);
            } catch (RuntimeException e) {
                // Rethrown as an AssertionError that names the layout, keeping the cause.
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
            assertNotNull(name, parent.getChildAt(0));
        }
        // Covers the generated binding's one-argument inflate and the binding of its valueLabel
        // field.
        assertNotNull(ValueTileBinding.inflate(inflater).valueLabel);
        assertNotNull(BelsaVoBinding.inflate(inflater, null, false));
        assertNotNull(CommentsSingleBinding.inflate(inflater, null, false));
    }
}
