package app.datagrid;

import android.content.Context;
import android.widget.FrameLayout;

import app.datagrid2.DataGridRowContext;
import app.reporting.sheet.SheetPresenter;
import app.status.Status2;
import bh.p_2;
import com.fenlanor.platform.ui.placeholder.PlaceholderView;
import rg.f_2;
import context.d_2;
import util.ViewUtilsKt;
import vg.e_2;
import vg.i_2;

@e_2(c = "com.brabelia.horizonapp.reporting.widgets.datagrid.DataGridDialog$onDataGridRequestFinished$1", f = "DataGridDialog.kt", l = {}, m = "invokeSuspend")
public final class DataGridRequestContinuation extends i_2 implements p_2 {
    public final DataGridRowContext rowContext;
    public final DataGridDialog dialog;

    public DataGridRequestContinuation(DataGridRowContext rowContext, DataGridDialog dialog, d_2<? super DataGridRequestContinuation> continuation) {
        super(2, (d_2) continuation);
        this.rowContext = rowContext;
        this.dialog = dialog;
    }

    @Override
    public final d_2<f_2> create(Object obj, d_2<?> continuation) {
        return (d_2<f_2>) (d_2) new DataGridRequestContinuation(this.rowContext, this.dialog, (d_2) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new DataGridRequestContinuation(this.rowContext, this.dialog, (d_2) obj2).invokeSuspend(f_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtilsKt.throwOnFailure(result);
        // Any status type other than "NONE" keeps the placeholder path. Only "NONE" builds the
        // sheet.
        if (!q8.b_2.a(((Status2) this.rowContext.data).type, "NONE")) {
            FrameLayout frameLayout = this.dialog.placeholderView;
            if (frameLayout != null) {
                // The placeholder is shown (0) only when the view model has no entries, else GONE
                // (8). It always gets the status item.
                frameLayout.setVisibility(this.dialog.viewModel.hasEntries() ? 8 : 0);
                PlaceholderView placeholderView = this.dialog.placeholderView;
                if (placeholderView != null) {
                    placeholderView.setItem((Status2) this.rowContext.data);
                } else {
                    q8.b_2.l("placeholderView");
                    throw null;
                }
            } else {
                q8.b_2.l("placeholderView");
                throw null;
            }
        } else {
            SheetPresenter sheetPresenter = this.dialog.viewModel;
            Context requireContext = dialog.requireContext();
            q8.b_2.d(requireContext, "requireContext()");
            // A new sheet is created on each result.
            this.dialog.laySheet = sheetPresenter.createSheet(requireContext, false);
            FrameLayout frameLayout2 = this.dialog.layContainer;
            if (frameLayout2 != null) {
                // Clears the loading animation and placeholder, so the sheet alone fills the
                // container.
                frameLayout2.removeAllViews();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                FrameLayout frameLayout3 = this.dialog.layContainer;
                if (frameLayout3 != null) {
                    frameLayout3.addView(this.dialog.laySheet, layoutParams);
                } else {
                    q8.b_2.l("layContainer");
                    throw null;
                }
            } else {
                q8.b_2.l("layContainer");
                throw null;
            }
        }
        return f_2.a;
    }
}
