package com.brabelia.horizonapp;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import app.realm.config.RealmConfigRegistry;
import app.ui.views.BelsaVoBinding;
import app.ui.views.CommentsSingleBinding;
import app.ui.views.ValueTileBinding;

/** Every layout of src/main/res/layout (each is inflated by a screen or widget of the build) inflates. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    @BeforeClass
    public static void deviceKeyStore() {
        // MainApplication opens its realms with the key store's secret; views such as DrawerContainer read its services.
        TestKeyStoreProvider.install();
        RealmConfigRegistry.realmConfigs.clear();
    }

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            String name = file.replace(".xml", "");
            int layout = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertNotEquals(name, 0, layout);
            FrameLayout parent = new FrameLayout(context);
            try {
                inflater.inflate(layout, parent, true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name + " does not inflate", e);
            }
            assertNotNull(name, parent.getChildAt(0));
        }
        assertNotNull(ValueTileBinding.inflate(inflater).valueLabel);
        assertNotNull(BelsaVoBinding.inflate(inflater, null, false));
        assertNotNull(CommentsSingleBinding.inflate(inflater, null, false));
    }
}
