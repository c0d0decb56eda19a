/*
 * Hosts the sign-in WebView and turns its outcome into background auth work. onActivityCreated
 * copies loginUrl, redirectUrl and loginState into the SsoRedirectValidator view model and
 * overlays a loading view. It then either loads the login page or, for an SSO redirect, starts the
 * work at once. shouldOverrideUrl sends URLs that match an allowed origin to the session service
 * and launches OverrideUrlContinuation for accepted redirects, which calls startAuthWork to
 * enqueue AuthProcessUrlOperation. The result arrives through resultObserver, which opens
 * HomeFragment or falls back to ServerSelectFragment through showErrorFragment.
 */
package dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.work.Data;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.fragments.operations.AuthProcessUrlOperation;
import com.fenlanor.platform.ui.button.ImageButton;

import app.banner.BannerMessage;
import app.dashboard.tasks.SsoRedirectValidator;
import app.fragments.BaseWebFragment;
import app.logging.EventLogger;
import app.status.Status2;
import app.ui.widgets.LoadingView;
import app.ui2.FragmentSwitcher;
import app.ui2.FragmentTreeCleaner;
import app.work2.WorkStash;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import dashboard.state.DashboardLoadFailure;
import app.binding.PageBinding;
import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import messaging.MessageEvent;
import messaging.MessageHub;
import net.brimeza.ApiException;
import net.brimeza.ConnectionUnavailableException;
import net.brimeza.ServiceRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Unit;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewFeature;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import util.ViewUtil;
import util.MiscUtilsKt;
import util.ChartUtilsKt;

public final class LoginFragment
  extends BaseWebFragment<SsoRedirectValidator>
  implements ImageButton.ActionListener {
    /**
     * Handler that registerObservers subscribes to the auth-process-URL-finished event; it ignores
     * any event that is not a DashboardLoadFailure.
     */
    public final Function1<Object, Unit> resultObserver;
    /**
     * When true, loginUrl is not shown in the WebView but is passed straight to startAuthWork; the
     * flag also goes into the work input and the log wording.
     */
    public boolean ssoRedirect;
    public LoadingView loadingView;
    /**
     * Must be set before onActivityCreated, which throws an uninitialized-property exception if
     * any of these three is still null.
     */
    public String loginUrl;
    public String redirectUrl;
    public String loginState;

    public LoginFragment() {
        final class ResultObserver extends Lambda implements Function1 {
            ResultObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object event) {
                if (event instanceof DashboardLoadFailure) {
                    // A status that carries an info banner counts as failure: the banner is shown
                    // and the user is sent back to server selection.
                    BannerMessage banner = ((Status2) ((DashboardLoadFailure) event).status).getInfo();
                    if (banner != null) {
                        ServiceRegistry.instance.getAccountService().show(banner);
                        LoginFragment.this.showErrorFragment(null);
                    } else {
                        // With no banner the load is treated as success; the log text is "SSO
                        // redirect Login" when ssoRedirect is set, otherwise "Login".
                        String ssoWording = LoginFragment.this.ssoRedirect ? "SSO redirect " : "";
                        EventLogger.INSTANCE.logInfo(Intrinsics.stringPlus(ssoWording, "Login"), null);
                        HomeFragment fragment = new HomeFragment();
                        Intrinsics.checkNotNullParameter(fragment, "fragment");
                        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
                        if (switcher != null) {
                            switcher.replaceFragment(fragment, true, true);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        resultObserver = new ResultObserver();
    }

    @Override
    public void onAction(ImageButton button) {
        Intrinsics.checkNotNullParameter(button, "button");
        // The action button leaves the login flow without a banner and returns to server
        // selection.
        showErrorFragment(null);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PageBinding pageBinding = this.binding;
        // No binding means there is no view to set up, so nothing is initialised, not even the
        // view model.
        if (pageBinding == null) {
            return;
        }
        SsoRedirectValidator ssoRedirectValidator = getViewModel();
        String str = this.loginUrl;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginUrl");
            throw null;
        }
        String str2 = this.redirectUrl;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("redirectUrl");
            throw null;
        }
        String str3 = this.loginState;
        if (str3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginState");
            throw null;
        }
        ssoRedirectValidator.loginUrl = str;
        ssoRedirectValidator.redirectUri = str2;
        ssoRedirectValidator.state = str3;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        LoadingView loadingView = new LoadingView(context, R.raw.lottie_preparing);
        this.loadingView = loadingView;
        // Assumes the fragment's root view is a ConstraintLayout; any other root fails this cast.
        ConstraintLayout view = (ConstraintLayout) requireView();
        Intrinsics.checkNotNullParameter(view, "layout");
        view.addView(loadingView);
        int binding = view.getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view);
        // Pins the overlay's top, left, right and bottom to the same sides of the root. With width
        // and height 0 (match constraint), it covers the whole layout above the page.
        constraintSet.connect(loadingView.getId(), 3, binding, 3);
        constraintSet.connect(loadingView.getId(), 1, binding, 1);
        constraintSet.connect(loadingView.getId(), 2, binding, 2);
        constraintSet.connect(loadingView.getId(), 4, binding, 4);
        constraintSet.constrainWidth(loadingView.getId(), 0);
        constraintSet.constrainHeight(loadingView.getId(), 0);
        constraintSet.applyTo(view);
        view.setConstraintSet(null);
        view.requestLayout();
        ((LottieAnimationView) loadingView.binding.animation).playAnimation();
        LoadingView layLoading2 = this.loadingView;
        if (layLoading2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layLoading");
            throw null;
        }
        // The overlay starts with the connecting message; onPageFinished hides it unless a
        // redirect has already been handled.
        layLoading2.showMessage(ChartUtilsKt.wrapIndex(R.string.dialog_connecting).getString2());
        pageBinding.contentView.setVisibility(View.VISIBLE);
        pageBinding.actionButton.setListener(this);
        // For an SSO redirect the stored loginUrl is itself the result URL, so work starts without
        // loading any page.
        if (ssoRedirect) {
            String uri = this.getViewModel().loginUrl;
            if (uri == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loginUrl");
                throw null;
            }
            this.startAuthWork(uri);
        } else {
            WebView webView = pageBinding.webView;
            final String uri2 = this.getViewModel().loginUrl;
            if (uri2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loginUrl");
                throw null;
            }
            webView.loadUrl(uri2);
        }
    }

    @Override
    public void onError(WebResourceRequest request, WebResourceErrorCompat error) {
        // Without error-code support the error is ignored and the page is left as it is.
        if (!WebViewFeature.isFeatureSupported("WEB_RESOURCE_ERROR_GET_CODE")) {
            return;
        }
        int errorCode;
        errorCode = error.getErrorCode();

        switch (errorCode) {
            // -10 is WebView's unsupported-scheme error, which a custom-scheme redirect can raise;
            // the URL goes to isAllowedRedirect instead of the error screen.
            case -10:
                SsoRedirectValidator viewModel = getViewModel();
                String requestUrl = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(requestUrl, "request.url.toString()");
                viewModel.isAllowedRedirect(requestUrl);
                break;
            // -2 is a host lookup failure and is reported as a lost connection; every other code
            // becomes a generic API error. Both lead back to server selection.
            case -2:
                this.showErrorFragment(new ConnectionUnavailableException("Login web view connection failed."));
                return;
            default:
                this.showErrorFragment(new ApiException("Login web view failed."));
        }
    }

    @Override
    public void onPageFinished(String url) {
        PageBinding pageBinding = this.binding;
        if (pageBinding != null) {
            // 4 is INVISIBLE, so the progress container keeps its space in the layout.
            pageBinding.progressContainer.setVisibility(4);
        }

        SsoRedirectValidator viewModel = getViewModel();
        // Once startAuthWork has set isRedirectHandled, the overlay stays up while the work runs;
        // otherwise it is removed (8 is GONE) and its animation is stopped.
        if (!viewModel.isRedirectHandled) {
            LoadingView layLoading = this.loadingView;
            if (layLoading == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layLoading");
                throw null;
            }

            layLoading.setVisibility(8);
            ((LottieAnimationView) layLoading.binding.animation).cancelAnimation();
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        PageBinding pageBinding = this.binding;
        if (pageBinding == null) {
            return false;
        }

        SsoRedirectValidator viewModel = this.getViewModel();
        Iterator<String> iterator = viewModel.allowedOrigins.iterator();

        String matchedOrigin;
        // Picks the first allowed origin that matchesOrigin accepts, or null when none does or the
        // list is empty.
        while (true) {
            if (iterator.hasNext()) {
                String origin = iterator.next();
                if (!matchesOrigin(url, origin)) {
                    continue;
                }

                matchedOrigin = origin;
                break;
            }

            matchedOrigin = null;
            break;
        }

        boolean ssoSession = false;
        // URLs under an allowed origin are opened through the session service, and returning true
        // keeps them out of the WebView.
        if (matchedOrigin != null) {
            ServiceRegistry.instance.getSessionService().openUrl(url);
            ssoSession = true;
        }

        if (ssoSession) {
            return true;
        } else {
            viewModel = this.getViewModel();
            // An accepted redirect URL is never loaded: the page is blanked, and startAuthWork
            // runs from a coroutine on the fragment's lifecycle scope.
            if (viewModel.isAllowedRedirect(url)) {
                LoadingView layLoading2 = this.loadingView;
                if (layLoading2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layLoading");
                    throw null;
                }

                layLoading2.showMessage(ChartUtilsKt.wrapIndex(R.string.dialog_connecting).getString2());
                pageBinding.webView.loadUrl("about:blank");
                BuildersKt.launch(MiscUtilsKt.getOrCreateLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OverrideUrlContinuation(this, url, null));
                return true;
            } else {
                LoadingView layLoading = this.loadingView;
                if (layLoading == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layLoading");
                    throw null;
                }

                layLoading.showMessage(ChartUtilsKt.wrapIndex(R.string.dialog_connecting).getString2());
                // Any other URL is loaded by the WebView as normal, and the overlay keeps showing
                // the connecting message.
                return false;
            }
        }
    }

    /**
     * Prefix test that also needs a boundary right after the origin, so a longer host that starts
     * with the same text does not match.
     */
    private static boolean matchesOrigin(String url, String origin) {
        if (url == null || origin == null || origin.isEmpty() || !url.startsWith(origin)) {
            return false;
        }
        // An exact-length match is the whole origin, and an origin that ends in "/" or ":" already
        // marks its own boundary.
        if (url.length() == origin.length() || origin.endsWith("/") || origin.endsWith(":")) {
            return true;
        }
        // Otherwise the next character must be '/', '?' or '#'. For example, origin "sso" accepts
        // "sso/x" and "sso?a" but rejects "ssox", where the next character is 'x'.
        return "/?#".indexOf(url.charAt(origin.length())) >= 0;
    }

    public static final int ZERO = 0;

    @Override
    public void registerObservers(MessageHub observerSet) {
        Intrinsics.checkNotNullParameter(observerSet, "observerSet");
        registerKeyboardHandling(observerSet);
        // Subscribes resultObserver so that auth-process-URL-finished events drive navigation away
        // from this screen.
        observerSet.register(ViewUtil.getAuthProcessUrlFinished(MessageEvent.Companion), this.resultObserver);
    }

    public final void showErrorFragment(Exception exception) {
        // A null exception navigates back without a banner, as onAction and the banner branch of
        // resultObserver do.
        if (exception != null) {
            ServiceRegistry.instance.getAccountService().show(BannerMessage.fromException(exception, null, null));
        }

        ServerSelectFragment fragment = new ServerSelectFragment();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentSwitcher switcher = FragmentTreeCleaner.switcher;
        if (switcher != null) {
            switcher.replaceFragment(fragment, true, false);
        }

    }

    @Override
    public Class<SsoRedirectValidator> getViewModelClass() {
        return SsoRedirectValidator.class;
    }

    /**
     * Shared entry point for the direct SSO path and for redirects accepted in the WebView.
     */
    public final void startAuthWork(String resultFromWebView) {
        SsoRedirectValidator viewModel = this.getViewModel();
        boolean single = this.ssoRedirect;
        Intrinsics.checkNotNullParameter(resultFromWebView, "resultFromWebView");
        // Set first, so a later onPageFinished, such as the one for the about:blank load, leaves
        // the loading overlay in place.
        viewModel.isRedirectHandled = true;
        String ssoState = viewModel.state;
        if (ssoState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("state");
            throw null;
        }

        Intrinsics.checkNotNullParameter(resultFromWebView, "url");
        Intrinsics.checkNotNullParameter(ssoState, "state");
        WorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(AuthProcessUrlOperation.class);
        // The worker input carries the result URL, the saved login state and the SSO-redirect flag
        // under the keys "url", "state" and "ssoRedirect".
        Pair[] pairs = new Pair[]{new Pair<>("url", resultFromWebView), new Pair<>("state", ssoState), new Pair<>("ssoRedirect", single)};
        Data.Builder dataBuilder = new Data.Builder();

        for (int index = ZERO; index < pairs.length; ++index) {
            Pair pair = pairs[index];
            dataBuilder.put((String) pair.getFirst(), pair.getSecond());
        }

        Data data = dataBuilder.build();
        requestBuilder.setInputData(data);
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) requestBuilder.build();
        // Enqueued under the name "AUTH" through WorkStash.
        WorkStash.enqueueWork("AUTH", workRequest);
    }
}
