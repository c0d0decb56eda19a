/*
 * Status of type ERROR that keeps a banner message and the exception behind it, shown with the
 * general error text and a 44 dp problem icon in the tertiary color.
 */
package app.status;

import com.brabelia.horizonapp.R;

import app.banner.BannerMessage;
import app.survey2.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import util.ChartUtilsKt;
import util.ViewListUtils;

public final class ErrorStatus extends Status2 {

    public final BannerMessage info;
    public final Exception cause;

    public ErrorStatus(BannerMessage info, Exception cause) {
        // The details action is built only when info is non-null, so an error without a banner
        // message has no action.
        super(
            "ERROR",
            ChartUtilsKt.wrapString("error_general_message").get(),
            R.drawable.ic_report_problem_black_44dp,
            ViewListUtils.toIntDp(44),
            Integer.valueOf(ChartUtilsKt.wrapIndex(R.color.ds_baseTertiary).getColor()),
            info == null ? null : new ValidationResult(false, ChartUtilsKt.wrapString("system_details").get(), 1)
        );
        this.info = info;
        this.cause = cause;
    }

    public ErrorStatus(Exception e, String messageKey) {
        // The banner message comes from the exception and message key, and the same exception is
        // kept as the cause.
        this(BannerMessage.Companion.fromException(e, messageKey, null), e);
    }

    @Override
    public BannerMessage getInfo() {
        return info;
    }

    @Override
    public Status2 withText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The given text is not used: the copy keeps the fixed error text, info and cause.
        return new ErrorStatus(info, cause);
    }
}
