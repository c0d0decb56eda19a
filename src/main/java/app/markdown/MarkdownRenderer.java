/*
 * Shows markdown in a RecyclerView. Each call attaches a new MarkwonAdapter, a vertical linear
 * layout and 16dp side padding, then loads the text through a Markwon instance kept in a static
 * field. That instance is built on the first call from the application context, with table, Glide
 * image, strikethrough and MarkdownThemeConfig plugins, and every later call reuses it. When the
 * recycler is attached to a window again, its adapter rebinds all items.
 */
package app.markdown;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.horizonapp.R;
import com.bumptech.glide.Glide;

import net.brimeza.AppContextHolder;

import app.device.ContrastUtils;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.recycler.MarkwonAdapter;

import kotlin.jvm.internal.Intrinsics;

import util.ViewListUtils;

public final class MarkdownRenderer {

    public static Markwon renderer;

    public static void renderMarkdown(Context context, RecyclerView recycler, String markdown) {
        String input = markdown;
        Intrinsics.checkNotNullParameter(markdown, "markdown");

        // One item per top-level node, each laid out as the root text view of ui_markdown_content.
        MarkwonAdapter adapter = MarkwonAdapter.createTextViewIsRoot(R.layout.ui_markdown_content);
        // The attach listener below holds this reference, so it refreshes the adapter created by
        // this call.
        MarkwonAdapter attachedAdapter = adapter;

        // Tells the recycler that changes to its items never change its own size.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler.setClipToPadding(false);
        recycler.setAdapter(adapter);

        // Horizontal padding only; with clipping off, items can still draw into it.
        recycler.setPadding(
                ViewListUtils.toIntDp(16),
                0,
                ViewListUtils.toIntDp(16),
                0
        );

        // The renderer is built once and shared
        if (renderer == null) {
            Context appContext = AppContextHolder.appContext;
            // The renderer cannot be built without the application context, so this throws instead
            // of building one.
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            ContrastUtils colors = ContrastUtils.INSTANCE;
            // -16777216 is opaque black, used as the fallback when a hex color fails to parse; -1
            // is opaque white, used for odd and header rows.
            TableTheme tableStyle = TableTheme.emptyBuilder()
                    .tableCellPadding(ViewListUtils.toIntDp(4))
                    .tableBorderColor(colors.parseColorOrDefault("#dfe2e5", -16777216))
                    .tableBorderWidth(ViewListUtils.toIntDp(1))
                    .tableOddRowBackgroundColor(-1)
                    .tableEvenRowBackgroundColor(colors.parseColorOrDefault("#f6f8fa", -16777216))
                    .tableHeaderRowBackgroundColor(-1)
                    .build();
            // The builder adds the core plugin first and sets the theme defaults that
            // MarkdownThemeConfig then overrides.
            renderer = Markwon.builder(appContext)
                    .bufferType(TextView.BufferType.SPANNABLE)
                    .usePlugin(TablePlugin.create(tableStyle))
                    .usePlugin(GlideImagesPlugin.create(Glide.with(appContext)))
                    .usePlugin(StrikethroughPlugin.create())
                    .usePlugin(new MarkdownThemeConfig())
                    .build();
        }

        // Each plugin may rewrite the raw text before it is parsed; the adapter then holds one
        // item per top-level node.
        adapter.setMarkdown(renderer, input);
        // Forces a full rebind so the recycler shows the newly set items.
        adapter.notifyDataSetChanged();

        recycler.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View view) {
                // Rebinds every item each time the recycler is attached to a window.
                attachedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }

        });
    }
}
