/*
 * Renders a markdown string into a RecyclerView, using a new adapter on every call. The first call
 * builds one shared Markwon instance and stores it in renderer: plugins are ordered by dependency,
 * theme sizes come from the screen density, and defaults fill anything no plugin configured. Each
 * call then lets the plugins rewrite the text and parses it line by line with commonmark's
 * DocumentParser. It then runs inline parsing and the post-processors, splits the document into
 * top-level nodes and gives them to the adapter. Because renderer is built only once, the first
 * call's application context and density fix the theme for all later calls.
 */
package app.markdown;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.noties.markwon.ext.tables.TableTheme;

import com.brabelia.horizonapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import net.brimeza.AppContextHolder;

import app.device.ContrastUtils;

import io.noties.markwon.image.ImageSizeResolverDef;

import org.commonmark.internal.InlineParserImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.commonmark.node.Node;

import org.commonmark.internal.InlineParserContextImpl;

import util.ViewListUtils;

import io.noties.markwon.Markwon;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import xf.g_2;
import io.noties.markwon.MarkwonReducer;
import xf.k_2;
import xf.o_2;
import xf.q_2;

import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.MarkwonTheme;
import org.commonmark.internal.DocumentParser;
import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.Parser;
import org.commonmark.parser.PostProcessor;
import org.commonmark.parser.block.BlockParser;

/**
 * The Markwon, commonmark and Markwon recycler internals that R8 had inlined into
 * MarkdownRenderer.renderMarkdown (the builder of the Markwon instance, the document parser and
 * the adapter update), moved out so that the renderer builds on their public calls. Left out of
 * the build: it reads the libraries' package-private fields and classes.
 */
final class MarkdownRendererLibraryParts {

    /**
     * Built on the first call and then reused by every later call. It is never rebuilt.
     */
    public static Markwon renderer;

    public static void renderMarkdown(Context context, RecyclerView recycler, String markdown) {
        // input starts as the raw text and is replaced by each plugin's processMarkdown result
        // before parsing.
        String input = markdown;
        // Throws with the parameter name when markdown is null.
        Intrinsics.checkNotNullParameter(markdown, "markdown");
        int entryIndex = 0;

        // Node kinds that have no entry of their own in entries use this default entry.
        SimpleEntry defaultEntry = new SimpleEntry(R.layout.ui_markdown_content, 0);
        // Starts empty, and nothing is added to it here.
        SparseArray<MarkwonAdapter.Entry<Node, MarkwonAdapter.Holder>> entries = new SparseArray<>(3);
        // Only checked for non-null later; the split into items is done by the child loop further
        // down.
        MarkwonReducer reducer = MarkwonReducer.directChildren();
        gg.b_2 adapter = new gg.b_2(entries, (MarkwonAdapter.Entry) defaultEntry, reducer);
        // Captured by the attach listener at the end of this method.
        MarkwonAdapter attachedAdapter = adapter;

        // The recycler set-up (fixed size, vertical layout, padding, adapter) stays in MarkdownRenderer.

        // The renderer is built once and shared
        if (renderer == null) {
            Context appContext = AppContextHolder.applicationContext;
            // The application context must be set before the first call, otherwise this throws.
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // Five plugins are added, so the list grows past its initial capacity.
            ArrayList<MarkwonPlugin> plugins = new ArrayList<>(3);
            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
            plugins.add(new CorePlugin());
            TableTheme.Builder tableStyleBuilder = new TableTheme.Builder();
            tableStyleBuilder.c = ViewListUtils.toIntDp(1);
            ContrastUtils colors = ContrastUtils.INSTANCE;
            // If a color fails to parse, the fallback is -16777216, which is opaque black
            // (0xFF000000).
            tableStyleBuilder.b = colors.parseColorOrDefault("#dfe2e5", -16777216);
            tableStyleBuilder.f = -1;
            tableStyleBuilder.d = -1;
            tableStyleBuilder.e = colors.parseColorOrDefault("#f6f8fa", -16777216);
            tableStyleBuilder.a = ViewListUtils.toIntDp(4);
            TableTheme tableStyle = new TableTheme(tableStyleBuilder);
            plugins.add(new TablePlugin(tableStyle));
            // Glide is bound to the application context, so image loads follow the application's
            // lifecycle rather than an activity's.
            RequestManager imageLoader = Glide.with(appContext);
            fg.a_2 imageSource = new fg.a_2(imageLoader);
            plugins.add(new GlideImagesPlugin(imageSource));
            plugins.add(new StrikethroughPlugin());
            plugins.add(new MarkdownThemeConfig());
            if (plugins.isEmpty()) {
                throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
            }
            // Orders the plugins by their dependencies
            q_2 registry = new q_2(plugins);
            // Orders plugins so that dependencies come first. k() may place a plugin's
            // dependencies into b. c holds the chain being resolved, so meeting a plugin again
            // inside it is a cycle. A plugin already in b is skipped.
            for (MarkwonPlugin plugin : plugins) {
                if (!registry.b.contains(plugin)) {
                    if (registry.c.contains(plugin)) {
                        throw new IllegalStateException(new StringBuilder("Cyclic dependency chain found: ").append(registry.c)
                                .toString());
                    }
                    registry.c.add(plugin);
                    plugin.configure(registry);
                    registry.c.remove(plugin);
                    if (!registry.b.contains(plugin)) {
                        // plugins of type CorePlugin go first
                        if (CorePlugin.class.isAssignableFrom(plugin.getClass())) {
                            // When no configure() call adds plugins, the result keeps the list
                            // order with CorePlugin moved to the front.
                            registry.b.add(0, plugin);
                            continue;
                        }
                        registry.b.add(plugin);
                    }
                }
            }
            List<MarkwonPlugin> orderedPlugins = registry.b;
            Parser.Builder parserBuilder = new Parser.Builder();
            // Density is read only here; since the instance is never rebuilt, later density
            // changes do not reach the theme.
            float density = appContext.getResources().getDisplayMetrics().density;
            MarkwonTheme.Builder themeBuilder = new MarkwonTheme.Builder();
            // Converts dp to pixels rounded to nearest. For example, at density 2.75, 8 dp gives
            // 22 and 24 dp gives 66.
            themeBuilder.g = (int) (8 * density + 0.5F);
            themeBuilder.b = (int) (24 * density + 0.5F);
            // The 4 dp result is also used for j below.
            int fourDp = themeBuilder.c = (int) (4 * density + 0.5F);
            themeBuilder.h = themeBuilder.e = (int) (1 * density + 0.5F);
            themeBuilder.j = fourDp;
            MarkwonConfiguration.Builder configBuilder = new MarkwonConfiguration.Builder();
            o_2.a_2 visitorBuilder = new o_2.a_2();
            k_2.a_2 spansBuilder = new k_2.a_2();
            // Plugins configure the builders in dependency order, so a later plugin overrides an
            // earlier one. For example, MarkdownThemeConfig resets h to 0.
            for (MarkwonPlugin plugin : orderedPlugins) {
                plugin.configureParser(parserBuilder);
                plugin.configureTheme(themeBuilder);
                plugin.configureConfiguration(configBuilder);
                plugin.configureVisitor(visitorBuilder);
                plugin.configureSpansFactory(spansBuilder);
            }
            // The theme is built only after every plugin has configured the builder, so plugin
            // overrides are included.
            MarkwonTheme theme = new MarkwonTheme(themeBuilder);
            // The spans map is wrapped read-only before it goes into the configuration.
            k_2 spansFactory = new k_2(Collections.unmodifiableMap(spansBuilder.a));
            configBuilder.a = theme;
            configBuilder.g = spansFactory;
            // A default is filled in only where no plugin has set one. MarkdownThemeConfig sets d,
            // so LinkResolverDef is not used.
            if (configBuilder.b == null) {
                configBuilder.b = new dg.c_2();
            }
            if (configBuilder.c == null) {
                configBuilder.c = new o3.f_2(3);
            }
            if (configBuilder.d == null) {
                configBuilder.d = new LinkResolverDef();
            }
            if (configBuilder.e == null) {
                configBuilder.e = new eg.a_2.b_2(null);
            }
            if (configBuilder.f == null) {
                configBuilder.f = new ImageSizeResolverDef();
            }
            // Built after the defaults are filled in, so none of the configuration slots checked
            // above is null.
            MarkwonConfiguration configuration = new MarkwonConfiguration(configBuilder, null);
            xf.m_2 visitorFactory = new xf.m_2(visitorBuilder, configuration);
            // renderer is assigned last, so if anything above throws it stays null and the next
            // call repeats the whole build. Text uses SPANNABLE buffers, and the plugin list is
            // exposed read-only.
            renderer = new g_2(bufferType, null, new Parser(parserBuilder, null), visitorFactory, configuration, Collections.unmodifiableList(orderedPlugins), true);
        }

        Markwon current = renderer;
        Intrinsics.checkNotNull(current);
        g_2 markdownImpl = (g_2) current;
        // Each plugin may rewrite the raw text before it is parsed.
        for (MarkwonPlugin plugin : markdownImpl.d) {
            // Each plugin receives the previous plugin's output, so the rewrites chain in plugin
            // order.
            input = plugin.processMarkdown(input);
        }
        Parser parser = markdownImpl.b;
        Objects.requireNonNull(parser);
        Objects.requireNonNull(input, "input must not be null");
        // A new DocumentParser is made on each call from the shared parser's block factories,
        // inline factory and delimiter processors.
        DocumentParser documentParser = new DocumentParser(parser.blockParserFactories, parser.inlineParserFactory, parser.delimiterProcessors);
        // Feeds the input line by line, accepting \n, \r and \r\n as line breaks
        int lineStart = 0;
        // For "a\r\nb", the first pass finds '\r' at 1 and feeds "a". lineStart then moves to 2,
        // and past the '\n' to 3. The next scan finds no break, so "b" is fed as the tail.
        while (true) {
            int length = input.length();
            int lineEnd = lineStart;
            // Scans forward from lineStart for the next '\n' or '\r'; -1 means no break is left.
            while (true) {
                if (lineEnd >= length) {
                    lineEnd = -1;
                    break;
                }
                char charAt = input.charAt(lineEnd);
                if (charAt == '\n' || charAt == '\r') {
                    break;
                }
                lineEnd++;
            }
            if (lineEnd == -1) {
                // The text after the last break is fed only if it is non-empty. Empty input feeds
                // no line, and "a\n" feeds "a" only.
                if (input.length() > 0 && (lineStart == 0 || lineStart < input.length())) {
                    documentParser.i(input.substring(lineStart));
                }
                // Closes every block that is still open after the last line.
                documentParser.finalizeBlocks(documentParser.activeBlockParsers);
                // Inline parsing uses the link reference definitions gathered while the blocks
                // were parsed, so a link can refer to a definition anywhere in the text.
                InlineParserContextImpl inlineContext = new InlineParserContextImpl(documentParser.delimiterProcessors, documentParser.definitions);
                Objects.requireNonNull((InlineParserFactory) documentParser.inlineParserFactory);
                InlineParserImpl inlineParser = new InlineParserImpl(inlineContext);
                // Every block parser runs its inline parsing with the same inline parser.
                for (BlockParser blockParser : documentParser.allBlockParsers) {
                    blockParser.parseInlines(inlineParser);
                }
                Node document = documentParser.documentBlockParser.document;
                for (PostProcessor postProcessor : parser.postProcessors) {
                    // Each post-processor receives the previous one's result.
                    document = postProcessor.process(document);
                }
                Objects.requireNonNull((MarkwonReducer) adapter.t);
                Node child = document.b_4;
                List nodes;
                // A document with no children becomes the single item. Otherwise each top-level
                // child except LinkReferenceDefinition becomes an item, and unlink() is called on every child.
                if (child == null) {
                    nodes = Collections.singletonList(document);
                } else {
                    ArrayList children = new ArrayList<>();
                    nodes = children;
                    Node next;
                    // For a document holding a paragraph, a link reference definition and a
                    // heading, nodes becomes the paragraph and the heading, and all three are
                    // detached.
                    for (; child != null; child = next) {
                        if (!(child instanceof LinkReferenceDefinition)) {
                            children.add(child);
                        }
                        // next is read before child.unlink(), which detaches the child from its
                        // siblings.
                        next = child.e;
                        child.unlink();
                    }
                }
                adapter.s.b();
                int size = adapter.r.size();
                // entryIndex starts at 0 and is used nowhere else, so every entry's b() runs once.
                for (; entryIndex < size; entryIndex++) {
                    adapter.r.valueAt(entryIndex).b();
                }
                // The adapter gets the shared renderer and the new nodes before it is notified.
                adapter.v = current;
                adapter.w = nodes;
                adapter.o.b();

                // Notifies the adapter again whenever the RecyclerView reattaches. One listener is
                // added per call.
                recycler.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                    @Override
                    public void onViewAttachedToWindow(View view) {
                        attachedAdapter.o.b();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {

                    }

                });
                // This return is the only way out of the outer loop.
                return;
            }
            // Empty lines are fed too: "a\n\nb" feeds "a", then "", then "b".
            documentParser.i(input.substring(lineStart, lineEnd));
            // Moves lineStart past the break character.
            lineStart = lineEnd + 1;
            // Treats \r\n as a single break by skipping the \n as well.
            if (lineStart < input.length() && input.charAt(lineEnd) == '\r' && input.charAt(lineStart) == '\n') {
                lineStart = lineEnd + 2;
            }
        }
    }
}
