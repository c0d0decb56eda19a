package com.brabelia.horizonapp;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.views.BelsaVoBinding;
import app.ui.views.CommentsSingleBinding;
import app.ui.views.ValueTileBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutInflationTest {
    /** The layouts that the screens and widgets of the build inflate. */
    private static final int[] LAYOUTS = {
        R.layout.model_comments_single,
        R.layout.model_survey_metrics,
        R.layout.ui_button_image,
        R.layout.ui_graph_header_vertical_item,
        R.layout.ui_value_tile,
        R.layout.wrapper_button_text,
    };

    @Test
    public void layoutsInflateUnderTheAppTheme() {
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int layout : LAYOUTS) {
            FrameLayout parent = new FrameLayout(context);
            inflater.inflate(layout, parent, true);
            assertNotNull(context.getResources().getResourceEntryName(layout), parent.getChildAt(0));
        }
        assertNotNull(ValueTileBinding.inflate(inflater).valueLabel);
        assertNotNull(BelsaVoBinding.inflate(inflater, null, false));
        assertNotNull(CommentsSingleBinding.inflate(inflater, null, false));
    }
}
