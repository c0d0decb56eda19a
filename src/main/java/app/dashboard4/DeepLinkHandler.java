package app.dashboard4;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;

import app.dashboard2.CachedPage;
import app.dashboard2.PageInfo;
import app.dashboard2.PageResult;
import app.errors.ErrorEvent;
import app.links.LinkParser;
import app.platform.DevicePrefs;
import app.prefs.PrefsKt;
import app.ui2.FragmentSwitcher;
import app.ui2.FragmentTreeCleaner;
import util.MiscUtilsKt;
import util.ViewUtilsKt;
import dashboard.HomeFragment;
import dashboard.LoginFragment;
import dashboard.ServerSelectFragment;

import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.MainActivity;

import ie.m0_2;

import ig.x_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.text.StringsKt;

import kh.c0_2;

import net.brimeza.ServiceRegistry;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class DeepLinkHandler implements qc.f_2, x_2.c_2, ge.a_2, qc.a_2, ContextAction {
    public final Object syncKeyValueProcessor;

    @Override
    public void a(String eventName, Bundle bundle) {
        ((ee.a_2) this.syncKeyValueProcessor).b.a(eventName, bundle);
    }

    @Override
    public void b(ig.d_2 entry) {
        final String keyName = (String) this.syncKeyValueProcessor;
        if (Intrinsics.areEqual(entry.s0("key"), keyName)) {
            entry.p0();
        }
    }

    @Override
    public Object c(qc.i_2 task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.syncKeyValueProcessor;
        ExecutorService executor = m0_2.a;
        countDownLatch.countDown();
        return null;
    }

	@Override
    public Object run(Context context) {
        ScriptableObject global = ScriptRuntime.getGlobal(context);
        ((Script)this.syncKeyValueProcessor).exec(context, global);
        return global;
    }

	@Override
    public void d(final Object response) {
        final MainActivity activity = (MainActivity)this.syncKeyValueProcessor;
        int i = MainActivity.INIT_FLAG;
        try {
            Uri uri = null;
            ue.a_2 linkData = response != null ? ((te.b_2)response).a : null;
            String deepLink = linkData != null ? linkData.p : null;
            if (deepLink != null) {
                uri = Uri.parse(deepLink);
            }
            if (uri != null) {

                LinkParser linkParser = new LinkParser(2);
                PageResult parsePageResult = linkParser.parse(uri);
                Uri pageUri;
                if (parsePageResult instanceof PageInfo) {
                    if (!activity.isSessionValid()) {
                        // Look for a visible login screen and clear its error state
                        hh.b_2 loginType = Reflection.getOrCreateKotlinClass(LoginFragment.class);
                        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                        Fragment login = null;
                        if (switcher != null) {
                            q_2 fragmentManager = switcher.getFragmentManager();
                            if (fragmentManager != null) {
                                for (Fragment fragment : fragmentManager.L()) {
                                    if (Intrinsics.areEqual(((ch.c_2) Reflection.getOrCreateKotlinClass(fragment.getClass())).b(), ((ch.c_2) loginType).b())
                                            && fragment.isVisible()) {
                                        login = fragment;
                                        break;
                                    }
                                }
                            }
                        }
                        if (login instanceof LoginFragment) {
                            ((LoginFragment)login).showErrorFragment(null);
                        }
                        // Switch to server deeplink
                        PageInfo pageInfoResult = (PageInfo)parsePageResult;
                        pageUri = Uri.parse(pageInfoResult.pageId);
                        String host = pageUri != null ? pageUri.getHost() : null;
                        if (host != null) {
                            ServiceRegistry registry = ServiceRegistry.INSTANCE;
                            registry.getServerSelector().setServerUrl(host);

                            String surveyToken = "";
                            String surveyId;
                            List<String> segments = uri.getPathSegments();
                            if (segments.size() > 0) {
                                surveyId = CollectionsKt.last(segments);
                                // A numeric last segment is an id that follows the token segment
                                if (StringsKt.toIntOrNull(surveyId) != null) {
                                    String previous = segments.get(segments.size() - 2);
                                    if (previous != null) {
                                        surveyToken = previous;
                                    }
                                } else {
                                    surveyToken = surveyId;
                                    surveyId = "";
                                }
                            } else {
                                surveyId = "";
                            }
                            ViewUtilsKt.getLinkStore(registry).save(
                                    surveyToken,
                                    surveyId
                            );
                            c0_2.b(
                                    MiscUtilsKt.getOrCreateLifecycleScope(activity),
                                    null,
                                    null,
                                    new SaveLinkContinuation(uri, null),
                                    3,
                                    null
                            );
                        } else {
                            throw new Exception("Failed to fetch login host");
                        }
                    }
                } else if (parsePageResult instanceof CachedPage) {
                    CachedPage cachedPage = (CachedPage) parsePageResult;
                    DevicePrefs prefs = DevicePrefs.INSTANCE;
                    PrefsKt.getPendingPageId(prefs).set(cachedPage.pageId);
                    PrefsKt.getPendingEntryId(prefs).set(cachedPage.entryId);
                    PrefsKt.getPendingEntryKey(prefs).set(cachedPage.entryKey);
                    if (activity.isSessionValid()) {
                        String selectedUrl = ServiceRegistry.INSTANCE.getServerSelector().getServerUrl();
                        if (Intrinsics.areEqual(cachedPage.pageId, selectedUrl)) {
                            HomeFragment homeFragment = new HomeFragment();
                            FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                            if (switcher != null) {
                                switcher.switchTo(homeFragment, false, true);
                            }
                        } else {
                            PrefsKt.getPendingPageId(prefs).set("");
                            PrefsKt.getPendingEntryId(prefs).set(-1L);
                            PrefsKt.getPendingEntryKey(prefs).set("");
                        }
                    } else {
                        ServerSelectFragment serverSelectFragment = new ServerSelectFragment();
                        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                        if (switcher != null) {
                            switcher.switchTo(serverSelectFragment, false, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ServiceRegistry.INSTANCE.getNotificationService().report(ErrorEvent.Companion.create$default(ErrorEvent.Companion, e, null, null, 6));
        }
    }

    public DeepLinkHandler(MainActivity activity) {
        this.syncKeyValueProcessor = activity;
    }

    public DeepLinkHandler(ee.a_2 listener) {
        this.syncKeyValueProcessor = listener;
    }

    public DeepLinkHandler(String keyName) {
        this.syncKeyValueProcessor = keyName;
    }

    public DeepLinkHandler(CountDownLatch latch) {
        this.syncKeyValueProcessor = latch;
    }

    public DeepLinkHandler(Script script) {
        this.syncKeyValueProcessor = script;
    }
}
