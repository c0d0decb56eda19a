/*
 * Boots the real MainActivity under Robolectric with native graphics. It checks which screen
 * appears with and without a stored session, and that the offline banner follows connection
 * changes. The key store is installed once per class and the startup provider before each test,
 * because starting the app needs both. Each test keeps its controller in opened so the @After can
 * close it, and logging out there clears stores that would otherwise carry into the next test.
 */
package com.brabelia.horizonapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.platform.ConnectionChangeInfo;
import dashboard.HomeFragment;
import dashboard.ServerSelectFragment;
import messaging.MessageEvent;
import net.brimeza.ServiceRegistry;

/**
 * Starts the app as Android does, MainApplication then MainActivity, with Robolectric as the host;
 * prints the first screen's fragment and texts and saves its screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @BeforeClass
    public static void deviceKeyStore() {
        // MainApplication opens the realms with the secret kept in the device's key store.
        TestKeyStoreProvider.install();
    }

    @Before
    public void processStart() {
        // Android creates the manifest's providers as the process starts; androidx.startup's starts WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.brabelia.horizonapp.androidx-startup");
    }

    /** The activity a test opened; it closes after the test, and its message handlers with it. */
    private static ActivityController<MainActivity> opened;

    @After
    public void logout() {
        // Tests that never opened an activity leave opened null. The others are closed in
        // lifecycle order.
        if (opened != null) opened.pause().stop().destroy();
        // Reset so that a later test which fails before opening does not try to close this
        // activity a second time.
        opened = null;
        // The stores outlive a test in this process, as a stored session outlives an app restart.
        ServiceRegistry.INSTANCE.authService().logout();
    }

    @Test
    public void withoutSessionTheServerSelectScreenComesUp() throws IOException {
        // With no stored session, the first screen is ServerSelectFragment.
        assertTrue(start("server-select") instanceof ServerSelectFragment);
    }

    @Test
    public void withStoredSessionTheHomeScreenComesUp() throws Exception {
        // What the login's setup worker stores: the secret, the realms opened with it, the user.
        TestSession.signIn();
        HomeFragment home = (HomeFragment) start("home");
        // The app the user runs is no debug build: its drawer has no developer page (ribbon id 5).
        ViewGroup ribbon = home.homeDrawer.getNavRibbon().topContainer;
        // Ribbon buttons carry their id as the view tag, so no tag may equal 5.
        for (int i = 0; i < ribbon.getChildCount(); i++) assertNotEquals(5, ribbon.getChildAt(i).getTag());
        // With no dashboard chosen yet, home greets the user.
        assertEquals("Welcome, ana", ((TextView) opened.get().findViewById(R.id.lblWelcome)).getText().toString());
    }

    @Test
    public void theOfflineBannerSlidesInWhileTheConnectionIsLost() {
        // setup takes the activity through create, start and resume.
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = opened.get();
        // A second after resuming, the activity reposts the current state, which is connected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MotionLayout root = (MotionLayout) activity.binding.first;
        // Progress 0 is the banner's hidden state, where it sits while connected.
        assertEquals(0f, root.getProgress(), 0f);

        // false as the first argument marks the connection as lost.
        MessageEvent.networkChanged.post("", new ConnectionChangeInfo(false, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The transition's target is checked rather than its progress, so the assert holds whether
        // or not the slide has finished.
        assertEquals(1f, root.getTargetPosition(), 0f);

        MessageEvent.networkChanged.post("", new ConnectionChangeInfo(true, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Back online: idling until the queue is empty returns progress to 0.
        assertEquals(0f, root.getProgress(), 0f);

        // A notification tapped while the app is open: a pause, the new intent and a resume, no stop.
        opened.pause().newIntent(new Intent()).resume();
        // Waits past the repost that follows a resume, as at the start, so the repost does not
        // override the loss posted next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MessageEvent.networkChanged.post("", new ConnectionChangeInfo(false, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, root.getTargetPosition(), 0f);
    }

    /**
     * The activity picks its first screen during setup, so any session must be stored before this
     * is called.
     */
    private static Fragment start(String name) throws IOException {
        opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = opened.get();
        // Idling runs the fragment transactions that setup posted, so findFragmentById sees the
        // first screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.activityContent);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[app start] " + name + ": " + (shown == null ? null : shown.getClass().getName()) + " " + texts);
        // Math.max keeps the bitmap at least 1 × 1 when the decor view has no size yet, because
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist. Using
        // the name gives one file per screen.
        File file = new File("target/app-start-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app start] screenshot " + file.getAbsolutePath());
        return shown;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
