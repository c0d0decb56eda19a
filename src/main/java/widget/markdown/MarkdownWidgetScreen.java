/*
 * Builds the view for a markdown widget. populateContent inflates the markdown layout into the
 * supplied container, binds its cheatsheet button and list, and renders the widget definition's
 * markdown into that list. The public binding field stays unset until populateContent has run, so
 * any code that reads it must come after that call. showSkeleton draws no placeholder into the
 * shimmer container.
 */
package widget.markdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widget.BaseWidgetComponent;
import app.listeners.MultiClickListener;
import app.markdown.MarkdownRenderer;
import app.ui.fragments.MultiStateHolder;
import app.ui.views.WidgetHost;
import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.markdowns.MarkdownWidgetCdl;
import com.facebook.shimmer.ShimmerFrameLayout;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class MarkdownWidgetScreen extends BaseWidgetComponent<MarkdownWidgetCdl, MarkdownWidgetDelegate> {
    public static final int DEFAULT_POSITION = 0;
    public MultiStateHolder binding;

    @Override
    public void populateContent(FrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int visibility = 0;
        // attachToRoot is false, so inflate returns the layout's own root instead of the
        // container. That root is what gets searched for child views and cast to LinearLayout, and
        // addView attaches it afterwards.
        View view = inflater.inflate(R.layout.model_markdown, container, false);
        container.addView(view);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.btnCheatsheet;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnCheatsheet);
        if (button != null) {
            // missingId switches to the list's id only after the button has been found, so a
            // failed second lookup reports the list rather than the button.
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                this.binding = new MultiStateHolder((LinearLayout) view, button, recyclerView);
                ((Button) this.binding.second).setOnClickListener(new MultiClickListener(this));
                Button cheatsheetButton;
                if (this.widgetDefinition.getCheatsheet()) {
                    cheatsheetButton = (Button) this.binding.second;
                } else {
                    cheatsheetButton = (Button) this.binding.second;
                    // 8 is View.GONE and the initial 0 is View.VISIBLE, so the button takes no
                    // space when the definition turns the cheatsheet off.
                    visibility = 8;
                }
                cheatsheetButton.setVisibility(visibility);
                Context context = this.getContext();
                RecyclerView markdownList = (RecyclerView) this.binding.third;
                Intrinsics.checkNotNullExpressionValue(markdownList, "binding.recyclerView");
                MarkdownRenderer.renderMarkdown(context, markdownList, this.widgetDefinition.getMarkdown());
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void showSkeleton(ShimmerFrameLayout container) {
        Intrinsics.checkNotNullParameter(container, "container");
    }

    public MarkdownWidgetScreen(WidgetHost host) {
        super(host);
    }
}
