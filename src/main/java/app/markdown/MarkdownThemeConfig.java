package app.markdown;

import com.brabelia.horizonapp.R;

import app.device.ContrastUtils;

import ki.v_2;

import util.ChartUtilsKt;
import util.ViewListUtils;

import xf.a_2;
import xf.f_2;
import xf.l_2;
import xf.o_2;

import app.text.r_2;

public final class MarkdownThemeConfig extends a_2 {

    @Override
    public void a(r_2.a_2 builder) {
        // Runs after the renderer sets its theme defaults, so h becomes 0 in place of 1 dp. c
        // stays at 4 dp.
        builder.h = 0;
        ContrastUtils colors = ContrastUtils.INSTANCE;
        builder.f = colors.parseColorOrDefault("#f6f8fa", -16777216);
        builder.i = colors.parseColorOrDefault("#e1e4e8", -16777216);
        builder.d = colors.parseColorOrDefault("#e1e4e8", -16777216);
        builder.c = ViewListUtils.toIntDp(4);
        builder.a = ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor();
    }

    @Override
    public void e(l_2.b_2 builder) {
        // Maps v_2 nodes to NodeCloseVisitor.
        NodeCloseVisitor visitor = NodeCloseVisitor.INSTANCE;
        ((o_2.a_2) builder).a.put(v_2.class, visitor);
    }

    @Override
    public void j(f_2.b_2 builder) {
        // Installing this handler here stops the renderer from falling back to its default xf.d_2.
        builder.d = new DfEventLinkHandler();
    }

}
