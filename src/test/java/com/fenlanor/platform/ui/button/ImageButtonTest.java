/*
 * Builds an ImageButton, taps its first child, and checks that the listener given to setListener
 * is called once with the ImageButton itself.
 */
package com.fenlanor.platform.ui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The drawer's ribbon buttons report taps through ImageButton's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageButtonTest {

    @Test
    public void aTapOnTheInnerButtonReachesTheListenerOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        ImageButton button = new ImageButton(context, null);
        List<ImageButton> tapped = new ArrayList<>();
        // The list records each ImageButton the listener receives.
        button.setListener(tapped::add);

        // The frame itself takes no clicks; the inner button of ui_button_image does.
        button.getChildAt(0).performClick();

        // One tap gives one call, so the tap is not reported twice.
        assertEquals(1, tapped.size());
        assertSame(button, tapped.get(0));
    }
}
