/*
 * A Markwon plugin that styles the rendered markdown and sets how it behaves. It sets the theme's
 * colors and sizes. Soft line breaks are routed to NodeCloseVisitor, and link taps go to
 * DfEventLinkHandler.
 */
package app.markdown;

import com.brabelia.horizonapp.R;

import app.device.ContrastUtils;

import org.commonmark.node.SoftLineBreak;

import util.ChartUtilsKt;
import util.ViewListUtils;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;

import io.noties.markwon.core.MarkwonTheme;

public final class MarkdownThemeConfig extends AbstractMarkwonPlugin {

    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
        // Zero height removes the rule drawn under headings.
        builder.headingBreakHeight(0);
        ContrastUtils colors = ContrastUtils.INSTANCE;
        // Each hex color falls back to opaque black if it cannot be parsed.
        builder.codeBackgroundColor(colors.parseColorOrDefault("#f6f8fa", -16777216));
        builder.headingBreakColor(colors.parseColorOrDefault("#e1e4e8", -16777216));
        builder.blockQuoteColor(colors.parseColorOrDefault("#e1e4e8", -16777216));
        builder.blockQuoteWidth(ViewListUtils.toIntDp(4));
        // The link color follows the app's primary accent color resource.
        builder.linkColor(ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        NodeCloseVisitor visitor = NodeCloseVisitor.INSTANCE;
        builder.on(SoftLineBreak.class, visitor);
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
        builder.linkResolver(new DfEventLinkHandler());
    }

}
