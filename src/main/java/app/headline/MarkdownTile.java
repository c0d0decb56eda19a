/*
 * Renders a markdown string into a RecyclerView inflated from the tile's own layout. Each call to
 * setup rebuilds the tile: it clears old children and inflates the layout. It then checks that the
 * list view exists, stores it in binding, and hands it to the markdown renderer.
 */
package app.headline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data2.Holder;

import app.markdown.MarkdownRenderer;

import com.brabelia.horizonapp.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public final class MarkdownTile extends TileView {

    public Holder binding;

    public MarkdownTile(@NonNull Context context, @NonNull String tileId) {
        super(context, tileId);
    }

    public final void setup(@NonNull String value) {
        this.removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.ui_headline_markdown_tile_layout, this);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(this, R.id.recyclerViewMarkdownTile);
        // Fails fast with the resource name of the missing ID. A layout without the list view then
        // surfaces as a clear error rather than a later cast or null access.
        if (recyclerView == null) {
            String id = this.getResources().getResourceName(R.id.recyclerViewMarkdownTile);
            throw new NullPointerException("Missing required view with ID: ".concat(id));
        }
        binding = new Holder(this, recyclerView);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.ui_markdown_content, null, false);
        Objects.requireNonNull(contentView, "rootView");
        TextView markdownView = (TextView) contentView;

        Context context = getContext();

        // binding.extra is the recyclerView stored just above, so the renderer draws into this
        // tile's own list.
        RecyclerView markdownList = (RecyclerView) this.binding.extra;
        MarkdownRenderer.renderMarkdown(context, markdownList, value);
    }

}
