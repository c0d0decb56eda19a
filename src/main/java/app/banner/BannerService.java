/*
 * Shows at most one banner at a time and dismisses it either on request or after a timeout. show
 * removes the current banner and cancels any pending auto-dismiss callbacks. It then launches
 * ShowBannerTask on the UI service's coroutine scope. That task builds a BannerView in the stored
 * activity and attaches it to the newest live host view group, or to the activity's content.
 * Banner and activity live in two delegate holders keyed by the property references in
 * `properties`. This service listens to the banner itself: onShown schedules removal, onDismiss
 * removes it, and a details click opens an EventInfoSheet.
 */
package app.banner;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;
import app.event.EventInfoSheet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import com.brabelia.horizonapp.R;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import delegates.DelegateHolder;
import kotlin.jvm.functions.Function2;
import net.brimeza.ServiceRegistry;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import ui.banner.BannerListener;
import ui.banner.BannerView;
import util.ChartUtilsKt;
import kotlin.ResultKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BannerService implements BannerListener {
    public static final KProperty[] properties;
    /**
     * Candidate host groups for new banners; only the last live entry is used. They are weak
     * references, so a host view that is gone reads as null and gets pruned.
     */
    public List<WeakReference<ViewGroup>> bannerRefs = new ArrayList<>();
    public final DelegateHolder bannerHolder = new DelegateHolder(null);
    public final DelegateHolder activityHolder = new DelegateHolder(null);

    // Property references backing the banner and activity holders
    static {
        // The array order is fixed: index 0 is the banner and index 1 is the activity. Every
        // getValue/setValue call in this class uses these indexes as keys.
        KProperty[] kProperties = new KProperty[2];
        MutablePropertyReference1Impl bannerRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BannerService.class), "banner", "getBanner()Lcom/fenlanor/platform/ui/banner/BannerView;");
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        kProperties[0] = bannerRef;
        MutablePropertyReference1Impl activityRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(BannerService.class), "activity", "getActivity()Landroidx/appcompat/app/AppCompatActivity;");
        Objects.requireNonNull(factory);
        kProperties[1] = activityRef;
        properties = kProperties;
    }

    /** The banner shown now, or null. */
    public final BannerView getBanner() {
        return (BannerView) bannerHolder.getValue(properties[0]);
    }

    @DebugMetadata(c = "com.fenlanor.platform.core.services.banner.BannerService$removeBanner$1", f = "BannerService.kt", l = {}, m = "invokeSuspend")
    public final class RemoveBannerTask extends SuspendLambda implements Function2<Object, Object, Object> {

        @Override
        public Object invoke(Object obj, Object obj2) {
            Continuation continuation = (Continuation) obj2;
            return new RemoveBannerTask(continuation).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // The holder is read directly with index 0, the same key getBanner uses.
            ViewGroup banner = (BannerView) BannerService.this.bannerHolder.getValue(BannerService.properties[0]);
            if (banner != null) {
                ViewParent parent = banner.getParent();
                ViewGroup parentGroup;
                if (parent instanceof ViewGroup) {
                    parentGroup = (ViewGroup) parent;
                } else {
                    parentGroup = null;
                }
                // A banner whose parent is not a ViewGroup, for example one that is already
                // detached, is left as is. The holder keeps pointing at it.
                if (parentGroup == null) {
                    return Unit.INSTANCE;
                }
                parentGroup.removeView(banner);
                // Clearing the holder makes the next removeBanner a no-op until a new banner is
                // shown.
                BannerService.this.bannerHolder.setValue(BannerService.properties[0], null);
            }
            return Unit.INSTANCE;
        }

        public RemoveBannerTask(Continuation<? super RemoveBannerTask> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new RemoveBannerTask((Continuation) completion);
        }
    }

    @DebugMetadata(c = "com.fenlanor.platform.core.services.banner.BannerService$show$1", f = "BannerService.kt", l = {}, m = "invokeSuspend")
    public final class ShowBannerTask extends SuspendLambda implements Function2<Object, Object, Object> {
        public final BannerMessage $message;

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ShowBannerTask(this.$message, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Runs a fresh task for the same message straight away and returns Unit, whatever
            // invokeSuspend returns.
            ShowBannerTask task = new ShowBannerTask(this.$message, (Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // Without a stored activity nothing is shown, and the holder keeps its previous value.
            AppCompatActivity activity = (AppCompatActivity) BannerService.this.activityHolder.getValue(BannerService.properties[1]);
            if (activity != null) {
                BannerMessage bannerMessage = this.$message;
                BannerService bannerService = BannerService.this;
                BannerView banner = new BannerView(activity);
                banner.setup(bannerMessage);
                banner.setBannerListener(bannerService);
                // Passing null removes only entries whose view is gone, because areEqual(null,
                // null) is true. Live hosts stay.
                bannerService.removeGroupRefs(null);
                WeakReference weakReference = CollectionsKt.lastOrNull(bannerService.bannerRefs);
                ViewGroup viewGroup2 = weakReference == null ? null : (ViewGroup) weakReference.get();
                if (viewGroup2 != null) {
                    // Raises the banner above the host group's other children. The activity
                    // fallback below gets no explicit elevation.
                    banner.setElevation(ChartUtilsKt.wrapIndex(R.dimen.ev_banner).getDimension2());
                    // -1 is MATCH_PARENT, so the banner fills the host in both directions.
                    viewGroup2.addView(banner, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    activity.addContentView(banner, new ViewGroup.LayoutParams(-1, -1));
                }
                bannerService.bannerHolder.setValue(BannerService.properties[0], banner);
                BannerView banner2 = (BannerView) bannerService.bannerHolder.getValue(BannerService.properties[0]);
                if (banner2 != null) {
                    ((MotionLayout) banner2.binding.bannerLayout).setProgress(1.0f);
                }
            }
            return Unit.INSTANCE;
        }

        public ShowBannerTask(BannerMessage message, Continuation<? super ShowBannerTask> continuation) {
            super(2, (Continuation) continuation);
            this.$message = message;
        }
    }

    /**
     * Removes refs whose view was cleared or equals viewGroup. The size is read once before the
     * loop. getOrNull returns null for indexes beyond the list as entries are removed, so those
     * steps do nothing.
     */
    public final void removeGroupRefs(ViewGroup viewGroup) {
        int size = this.bannerRefs.size();
        if (size > 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                WeakReference weakReference = CollectionsKt.getOrNull(this.bannerRefs, i);
                if (weakReference != null && (weakReference.get() == null || Intrinsics.areEqual(weakReference.get(), viewGroup))) {
                    this.bannerRefs.remove(i);
                }
                if (i2 >= size) {
                    return;
                } else {
                    i = i2;
                }
            }
        }
    }

    @Override
    public void onDismiss() {
        removeBanner();
    }

    @Override
    public void onShown() {
        // Auto-dismisses 4500 ms after the banner reports it is shown. The string token lets show
        // cancel this callback with removeCallbacksAndMessages.
        ServiceRegistry.instance.getUiService().handler.postAtTime(this::removeBanner, "BannerHandlerToken", SystemClock.uptimeMillis() + 4500L);
    }

    @Override
    public void onDetailsClick(EventDetails multiStateHolder) {
        // If no activity is stored the click is ignored, so no sheet opens.
        AppCompatActivity activity = (AppCompatActivity) this.activityHolder.getValue(properties[1]);
        if (activity != null) {
            EventInfoSheet eventInfoSheet = new EventInfoSheet(multiStateHolder);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "it.supportFragmentManager");
            eventInfoSheet.showDialog(fragmentManager);
        }
    }

    public final AppCompatActivity getActivity() {
        return (AppCompatActivity) this.activityHolder.getValue(properties[1]);
    }

    /** The activity that new banners are shown in; MainActivity sets itself here. */
    public final void setActivity(AppCompatActivity activity) {
        this.activityHolder.setValue(properties[1], activity);
    }

    public final void removeBanner() {
        // Removal runs as a coroutine on the UI service's scope rather than synchronously. The
        // view is still attached when this method returns.
        BuildersKt.launch(ServiceRegistry.instance.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveBannerTask(null));
    }

    public final void show(BannerMessage message) {
        // The current banner's removal is launched and its pending auto-dismiss is cancelled
        // before the new banner task starts. This stops the old timer from removing the new
        // banner.
        removeBanner();
        ServiceRegistry serviceRegistry = ServiceRegistry.instance;
        serviceRegistry.getUiService().handler.removeCallbacksAndMessages("BannerHandlerToken");
        BuildersKt.launch(serviceRegistry.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowBannerTask(message, null));
    }
}
