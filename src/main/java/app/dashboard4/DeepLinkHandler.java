/*
 * Handles a successful dynamic link lookup for MainActivity by parsing the link with LinkParser
 * and acting on the type of the result. A PageInfo result with no valid session clears any error
 * on the visible login screen, sets the server URL from the page id, stores SSO values taken from
 * the link path and launches SaveLinkContinuation to open the link. A CachedPage result stores
 * host, dashboard and page in DevicePrefs and then shows the home screen, clears those values, or
 * shows server selection, depending on session and server. Any exception, including a missing
 * host, is shown as a banner.
 */
package app.dashboard4;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dashboard2.CachedPage;
import app.dashboard2.PageInfo;
import app.dashboard2.PageResult;
import app.banner.BannerMessage;
import app.links.LinkParser;
import app.platform.DevicePrefs;
import app.util.AndroidHelpers;
import app.ui2.FragmentSwitcher;
import app.ui2.FragmentTreeCleaner;
import util.MiscUtilsKt;
import util.ViewUtilsKt;
import dashboard.HomeFragment;
import dashboard.LoginFragment;
import dashboard.ServerSelectFragment;

import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.MainActivity;

import java.util.List;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.ClassReference;
import kotlin.reflect.KClass;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import net.brimeza.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class DeepLinkHandler implements OnSuccessListener<Object> {
    /**
     * The MainActivity given to the constructor; onSuccess casts it back.
     */
    public final Object syncKeyValueProcessor;

	@Override
    public void onSuccess(final Object response) {
        final MainActivity activity = (MainActivity)this.syncKeyValueProcessor;
        int i = MainActivity.INIT_FLAG;
        try {
            Uri uri = null;
            // A null response, or data with no link, leaves uri null, and then the method does
            // nothing.
            PendingDynamicLinkData linkData = response != null ? (PendingDynamicLinkData) response : null;
            Uri deepLink = linkData != null ? linkData.getLink() : null;
            if (deepLink != null) {
                uri = deepLink;
            }
            if (uri != null) {

                LinkParser linkParser = new LinkParser(2);
                PageResult parsePageResult = linkParser.parse(uri);
                Uri pageUri;
                if (parsePageResult instanceof PageInfo) {
                    // A PageInfo result while the session is valid changes nothing.
                    if (!activity.isSessionValid()) {
                        // Look for a visible login screen and clear its error state
                        KClass loginType = Reflection.getOrCreateKotlinClass(LoginFragment.class);
                        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                        Fragment login = null;
                        if (switcher != null) {
                            FragmentManager fragmentManager = switcher.getFragmentManager();
                            if (fragmentManager != null) {
                                for (Fragment fragment : fragmentManager.getFragments()) {
                                    // Matches on the simple class name and visibility, and the
                                    // first matching fragment is used.
                                    if (Intrinsics.areEqual(((ClassReference) Reflection.getOrCreateKotlinClass(fragment.getClass())).getSimpleName(), ((ClassReference) loginType).getSimpleName())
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
                            // Port -1 means none is given: host h with port 8443 becomes "h:8443",
                            // and host h with no port stays "h".
                            registry.getSettingsService().setServerUrl(pageUri.getPort() != -1 ? host + ":" + pageUri.getPort() : host);

                            String surveyToken = "";
                            String surveyId;
                            List<String> segments = uri.getPathSegments();
                            // Segments [s, abc, 42] give token "abc" and id "42"; [s, abc] give
                            // token "abc" and id ""; [42] alone gives token "" and id "42"; no
                            // segments give "" for both.
                            if (segments.size() > 0) {
                                surveyId = CollectionsKt.last(segments);
                                // A numeric last segment is an id that follows the token segment
                                if (StringsKt.toIntOrNull(surveyId) != null) {
                                    String previous = segments.size() > 1 ? segments.get(segments.size() - 2) : null;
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
                            ViewUtilsKt.ssoSession(registry).saveSsoInfo(
                                    surveyToken,
                                    surveyId
                            );
                            // Runs on the activity's lifecycle scope, so the URL is opened after
                            // the SSO values above are saved.
                            BuildersKt.launch(
                                    MiscUtilsKt.getOrCreateLifecycleScope(activity),
                                    EmptyCoroutineContext.INSTANCE,
                                    CoroutineStart.DEFAULT,
                                    new SaveLinkContinuation(uri, null)
                            );
                        } else {
                            // Caught below and shown as a banner like any other failure.
                            throw new Exception("Failed to fetch login host");
                        }
                    }
                } else if (parsePageResult instanceof CachedPage) {
                    CachedPage cachedPage = (CachedPage) parsePageResult;
                    DevicePrefs prefs = DevicePrefs.instance;
                    // Stored before the session check; a valid session on a different server
                    // clears them again below.
                    AndroidHelpers.getDeepLinkShareHost(prefs).set(cachedPage.pageId);
                    AndroidHelpers.getDeepLinkShareDashboard(prefs).set(cachedPage.entryId);
                    AndroidHelpers.getDeepLinkSharePage(prefs).set(cachedPage.entryKey);
                    if (activity.isSessionValid()) {
                        String selectedUrl = ServiceRegistry.INSTANCE.getSettingsService().getServerUrl();
                        // Exact string match between the link's host and the selected server URL.
                        if (Intrinsics.areEqual(cachedPage.pageId, selectedUrl)) {
                            HomeFragment homeFragment = new HomeFragment();
                            FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                            if (switcher != null) {
                                switcher.replaceFragment(homeFragment, false, true);
                            }
                        } else {
                            AndroidHelpers.getDeepLinkShareHost(prefs).set("");
                            // -1L is the reset value for the dashboard, and "" is the reset value
                            // for host and page.
                            AndroidHelpers.getDeepLinkShareDashboard(prefs).set(-1L);
                            AndroidHelpers.getDeepLinkSharePage(prefs).set("");
                        }
                    } else {
                        // With no valid session the stored values stay in place and server
                        // selection is shown.
                        ServerSelectFragment serverSelectFragment = new ServerSelectFragment();
                        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                        if (switcher != null) {
                            switcher.replaceFragment(serverSelectFragment, false, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ServiceRegistry.INSTANCE.getAccountService().show(BannerMessage.Companion.fromException$default(BannerMessage.Companion, e, null, null, 6));
        }
    }

    /**
     * The activity is kept only to be cast back when the lookup succeeds.
     */
    public DeepLinkHandler(MainActivity activity) {
        this.syncKeyValueProcessor = activity;
    }
}
