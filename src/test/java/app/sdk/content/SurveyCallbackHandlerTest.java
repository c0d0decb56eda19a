package app.sdk.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.brabelia.horizonapp.R;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.fenlanor.platform.core.services.UiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.banner.BannerService;
import app.platform.DeviceInfo;
import app.ui2.FragmentSwitcher;
import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;
import survey.engine.EngineHolder;
import survey.engine.SurveyEngineModule;

/** A survey the SDK starts on the dashboard: its invitation is added to the dashboard's content. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyCallbackHandlerTest {

    @Test
    public void aStartedSurveyShowsItsInvitationInTheContainer() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        ServiceRegistry.INSTANCE.register(DeviceInfo.class, new DeviceInfo(app, "Horizon"));
        ServiceRegistry.INSTANCE.register(UiService.class, new UiService(app));
        ServiceRegistry.INSTANCE.register(BannerService.class, new BannerService());
        SurveyEngineModule engine = new SurveyEngineModule();
        engine.initialize(app, null);
        EngineHolder.instance = new EngineHolder(engine);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.layDashboardContent);
        activity.setContentView(content);
        SurveyCallbackHandler handler = new SurveyCallbackHandler(
                new FragmentSwitcher(activity.getSupportFragmentManager(), R.id.layDashboardContent), R.id.layDashboardContent);

        SurveyFrameConfig config = new SurveyFrameConfig("eu", "99");
        config.getCustomData().put("inviteTitle", "Tell us how we did");
        handler.onSurveyStart(config);
        shadowOf(Looper.getMainLooper()).idle();

        SurveyDialog dialog = (SurveyDialog) handler.dialogHolder.getValue(SurveyCallbackHandler.delegatedProperties[0]);
        assertTrue(dialog.isAdded());
        assertSame(content, dialog.requireView().getParent());
        assertEquals("Tell us how we did", dialog.contentWrapper.inviteView.titleText.getText().toString());
    }
}
