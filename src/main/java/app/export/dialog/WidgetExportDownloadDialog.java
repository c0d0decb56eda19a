/*
 * Progress dialog shown while a widget's data is exported to Excel by background work.
 * scheduleExport packs the widget id, selector, runtime set and parameters into a WorkStash entry
 * and enqueues a one-time ExportExcelOperation under the unique name "EXPORT". registerObservers
 * subscribes resultObserver to "EXPORT_EXCEL_FINISHED". When a result arrives, the observer
 * dismisses the dialog through a coroutine on the UI service scope, then either shows the error
 * banner or opens the exported file. The header action cancels the "EXPORT" work and closes the
 * dialog.
 */
package app.export.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.work.Data;

import app.banner.BannerMessage;
import app.platform.DeviceType;
import app.api.DownloadFileInfo;
import app.work2.WorkStash;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;
import com.brabelia.horizonapp.reporting.dialogs.operations.ExportExcelOperation;
import com.fenlanor.platform.core.services.UiService;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import messaging.MessageHub;
import messaging.MessageEvent;

import net.brimeza.AppContextHolder;
import net.brimeza.ServiceRegistry;

import placeholder.ExportExcelResult;
import placeholder.ExportParams;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import androidx.work.impl.WorkManagerImpl;


import androidx.fragment.app.FragmentActivity;

import ui.dialog.DialogContainer;
import ui.dialog.DialogSize;
import ui.dialog.HorizontalAlignment;
import ui.dialog.SizedDialogContainer;
import ui.dialog.TopCornersDialogContainer;

import ui.dialog2.BaseDialogFragment;

import ui.header.DatePickerView;

import util.ChartUtilsKt;
import util.ViewListUtils;
import util.ViewUtilsKt;

import java.io.File;
import java.util.Map;

public final class WidgetExportDownloadDialog extends BaseDialogFragment implements DialogContainer.DialogContainerListener, DatePickerView.Listener {
    public final long widgetId;
    public final String widgetSelector;
    public final RuntimeSetCdl widgetRuntimeSet;
    /**
     * Not null-checked in the constructor, unlike the selector and runtime set.
     */
    public final Map<String, String> parameters;
    /**
     * Built once in the constructor and handed to the message hub in registerObservers.
     */
    public final Function1<Object, Unit> resultObserver;

    @Override
    public ViewGroup getContent() {
        ViewGroup constraintLayout = new ConstraintLayout(requireContext());
        TextView textView = new TextView(requireContext());
        // Phone flag: it starts at 1 and is cleared below on any device that is not a phone.
        int i = 1;
        // The id has to exist because the animation's top is constrained to this view's bottom.
        textView.setId(View.generateViewId());
        textView.setTextAppearance(R.style.DS_Typo_Body2);
        textView.setText(ChartUtilsKt.wrapIndex(R.string.dialog_widget_export_download_body).getString2());
        // A width of 0 means match constraints, so the text spans parent start to parent end,
        // minus the 16dp margins. 0 in the constraint fields is the parent.
        LayoutParams layoutParams = new LayoutParams(0, -2);
        layoutParams.setMarginStart(ViewListUtils.toIntDp(16));
        layoutParams.setMarginEnd(ViewListUtils.toIntDp(16));
        layoutParams.startToStart = 0;
        layoutParams.topToTop = 0;
        layoutParams.endToEnd = 0;
        constraintLayout.addView(textView, layoutParams);
        LottieAnimationView lottieAnimationView = new LottieAnimationView(requireContext());
        ViewUtilsKt.setAnimationColor(lottieAnimationView, ChartUtilsKt.wrapIndex(R.color.ds_icon).getColor());
        lottieAnimationView.setAnimation(R.raw.lottie_processing);
        // Restart mode with a count of -1 (infinite) loops the processing animation until the
        // dialog is removed.
        lottieAnimationView.setRepeatMode(1);
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.playAnimation();
        if (ServiceRegistry.instance.getUiService().deviceType != DeviceType.PHONE) {
            i = 0;
        }
        // Phones use smaller margins around the animation
        layoutParams = new LayoutParams(ChartUtilsKt.wrapIndex(R.dimen.dim_loadingWidth).getDimensionPixelSize(), ChartUtilsKt.wrapIndex(R.dimen.dim_loadingHeight).getDimensionPixelSize());
        // On a phone the margins are 24dp above and 62dp below, on other devices 63dp and 153dp.
        layoutParams.topMargin = ViewListUtils.toIntDp(i != 0 ? 24 : 63);
        layoutParams.bottomMargin = ViewListUtils.toIntDp(i != 0 ? 62 : 153);
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        layoutParams.topToBottom = textView.getId();
        // Being pinned to both the text and the parent bottom, the animation is centered
        // horizontally under the text, and the bottom margin sets how far the dialog extends below
        // it.
        layoutParams.bottomToBottom = 0;
        constraintLayout.addView(lottieAnimationView, layoutParams);
        return constraintLayout;
    }

    /**
     * Outside taps are ignored, so leaving early goes through onHeaderAction, which also cancels the
     * export.
     */
    @Override
    public void onDismissRequested() {
        // Nothing to do
    }

    @Override
    public DialogContainer createBaseDialogContainer() {
        DialogContainer sizedConstraintContainer;
        // Phones get a top-cornered sheet and other devices a centered SMALL container. Either way
        // this fragment becomes the listener.
        if (ServiceRegistry.instance.getUiService().deviceType == DeviceType.PHONE) {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            sizedConstraintContainer = new TopCornersDialogContainer(context, false, false);
        } else {
            Context context = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
            sizedConstraintContainer = new SizedDialogContainer(context, false, false, HorizontalAlignment.CENTER, DialogSize.SMALL);
        }
        sizedConstraintContainer.setListener(this);
        return sizedConstraintContainer;
    }

    @Override
    public void onHeaderAction() {
        // Without an application context no work can be cancelled, so the code throws instead of
        // only closing the dialog.
        Context context = AppContextHolder.appContext;
        if (context != null) {
            // The cancel comes before the dismissal, so the running export is stopped even though
            // the dialog goes away.
            WorkManagerImpl.getInstance(context).cancelUniqueWork("EXPORT");
            removeAndDismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
        throw null;
    }

    @Override
    public void registerObservers(MessageHub messageHub) {
        // A null hub throws at once.
        Intrinsics.checkParameterIsNotNull(messageHub, "observerSet");
        // The base observers are registered first, then the export result observer is added.
        super.registerObservers(messageHub);
        messageHub.register(MessageEvent.Companion.of("EXPORT_EXCEL_FINISHED"), this.resultObserver);
    }

    public final void scheduleExport() {
        // The worker receives only a string under "parameterKey" and not this object, so the
        // parameters are stashed first.
        ExportParams exportParameters = new ExportParams(this.widgetId, this.widgetSelector, this.widgetRuntimeSet, this.parameters);
        WorkStash workStash = WorkStash.instance;
        String stash = WorkStash.stash(exportParameters);
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ExportExcelOperation.class);
        Pair[] pairArr = new Pair[1];
        int i2 = 0;
        pairArr[0] = new Pair<>("parameterKey", stash);
        Data.Builder builder2 = new Data.Builder();
        // The loop runs exactly once, copying the single key/value pair into the Data builder.
        while (i2 < 1) {
            Pair pair = pairArr[i2];
            builder2.put((String) pair.getFirst(), pair.getSecond());
            i2++;
        }
        Data data = builder2.build();
        // The input must be in place before build().
        builder.setInputData(data);
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) builder.build();
        WorkStash workStash2 = WorkStash.instance;
        // The work is enqueued under "EXPORT", the same name onHeaderAction cancels.
        WorkStash.enqueueWork("EXPORT", workRequest);
    }

    public WidgetExportDownloadDialog(long widgetId, String widgetSelector, RuntimeSetCdl widgetRuntimeSet, Map<String, String> parameters) {
        Intrinsics.checkParameterIsNotNull(widgetSelector, "widgetSelector");
        Intrinsics.checkParameterIsNotNull(widgetRuntimeSet, "widgetRuntimeSet");
        this.widgetId = widgetId;
        this.widgetSelector = widgetSelector;
        this.widgetRuntimeSet = widgetRuntimeSet;
        this.parameters = parameters;
        // Closes the dialog when the export finishes and shows either the error or the exported file
        final class ResultObserver extends Lambda implements Function1 {
            @Override
            public Object invoke(Object message) {
                // Messages of any other type are ignored.
                if (message instanceof ExportExcelResult) {
                    ExportExcelResult result = (ExportExcelResult) message;
                    // The error is checked first, so a result that has both an error and a file
                    // shows the error and never opens the file.
                    BannerMessage error = result.status.getInfo();
                    if (error != null) {
                        ServiceRegistry registry = ServiceRegistry.instance;
                        // The dismissal is launched into the UI service scope rather than called
                        // directly. The banner is requested right after the launch.
                        BuildersKt.launch(registry.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportFinishedContinuationOne(WidgetExportDownloadDialog.this, null));
                        registry.getAccountService().show(error);
                    } else {
                        DownloadFileInfo file = result.file;
                        // With no error and no file, nothing happens and the dialog stays open.
                        if (file != null) {
                            ServiceRegistry registry = ServiceRegistry.instance;
                            BuildersKt.launch(registry.getUiService().scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportFinishedContinuationTwo(WidgetExportDownloadDialog.this, null));
                            UiService service = registry.getUiService();
                            // requireActivity throws if the fragment is no longer attached to an
                            // activity.
                            FragmentActivity activity = WidgetExportDownloadDialog.this.requireActivity();
                            Uri uri = (Uri) file.uri;
                            if (!Intrinsics.areEqual(uri.getScheme(), "file")) {
                                String s = "Uri lacks 'file' scheme: " + uri;
                                throw new IllegalArgumentException(s.toString());
                            }
                            String path = uri.getPath();
                            if (path == null) {
                                String s = "Uri path is null: " + uri;
                                throw new IllegalArgumentException(s.toString());
                            }
                            // The file is opened with the result's content type.
                            service.openFile(activity, new File(path), file.contentType);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            public ResultObserver() {
                super(1);
            }
        }
        // The observer is an inner class, so it keeps a reference to this dialog for the dismissal
        // and requireActivity calls.
        this.resultObserver = new ResultObserver();
    }

    @Override
    public ViewGroup getHeader() {
        Object companion = DatePickerView.Companion;
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        DatePickerView datePickerView = new DatePickerView(context);
        // The header shows a fixed title. Its action button leads to onHeaderAction, which cancels
        // the export.
        datePickerView.setTitle(ChartUtilsKt.wrapIndex(R.string.dialog_widget_export_download_title).getString2());
        datePickerView.setListener(this);
        return datePickerView;
    }

    @Override
    public ViewGroup getFooter() {
        // An empty footer: cancelling is only possible through the header action.
        return new FrameLayout(requireContext());
    }
}
