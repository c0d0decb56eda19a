package app.markdown;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cg.m_2;

import com.brabelia.horizonapp.R;

import net.brimeza.AppContextHolder;

import app.device.ContrastUtils;

import dg.j_2;

import hi.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import ki.s_2;

import mc.c4_2;

import util.ViewListUtils;

import xf.e_2;
import xf.g_2;
import xf.i_2;
import xf.k_2;
import xf.o_2;
import xf.q_2;

import app.text.p_2;
import app.text.r_2;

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
    public static e_2 renderer;

    public static void renderMarkdown(Context context, RecyclerView recycler, String markdown) {
        String input = markdown;
        Intrinsics.checkNotNullParameter(markdown, "markdown");
        int entryIndex = 0;

        gg.c_2 defaultEntry = new gg.c_2(R.layout.ui_markdown_content, 0);
        SparseArray<gg.a_2.a_3<s_2, gg.a_2.b_2>> entries = new SparseArray<>(3);
        i_2.a_2 reducer = new i_2.a_2();
        gg.b_2 adapter = new gg.b_2(entries, (gg.a_2.a_3) defaultEntry, reducer);
        gg.a_2 attachedAdapter = adapter;

        // The recycler set-up (fixed size, vertical layout, padding, adapter) stays in MarkdownRenderer.

        // The renderer is built once and shared
        if (renderer == null) {
            Context appContext = AppContextHolder.applicationContext;
            // The application context must be set before the first call, otherwise this throws.
            if (appContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            ArrayList<xf.h_2> plugins = new ArrayList<>(3);
            TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
            plugins.add(new p_2());
            m_2.a_2 tableStyleBuilder = new m_2.a_2();
            tableStyleBuilder.c = ViewListUtils.toIntDp(1);
            ContrastUtils colors = ContrastUtils.INSTANCE;
            // If a color fails to parse, the fallback is -16777216, which is opaque black
            // (0xFF000000).
            tableStyleBuilder.b = colors.parseColorOrDefault("#dfe2e5", -16777216);
            tableStyleBuilder.f = -1;
            tableStyleBuilder.d = -1;
            tableStyleBuilder.e = colors.parseColorOrDefault("#f6f8fa", -16777216);
            tableStyleBuilder.a = ViewListUtils.toIntDp(4);
            m_2 tableStyle = new m_2(tableStyleBuilder);
            plugins.add(new cg.f_2(tableStyle));
            v2.i_2 imageLoader = v2.c_2.d(appContext);
            fg.a_2 imageSource = new fg.a_2(imageLoader);
            plugins.add(new fg.b_2(imageSource));
            plugins.add(new bg.a_2());
            plugins.add(new MarkdownThemeConfig());
            if (plugins.isEmpty()) {
                throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
            }
            // Orders the plugins by their dependencies
            q_2 registry = new q_2(plugins);
            // Orders plugins so that dependencies come first. k() may place a plugin's
            // dependencies into b. c holds the chain being resolved, so meeting a plugin again
            // inside it is a cycle. A plugin already in b is skipped.
            for (xf.h_2 plugin : plugins) {
                if (!registry.b.contains(plugin)) {
                    if (registry.c.contains(plugin)) {
                        throw new IllegalStateException(new StringBuilder("Cyclic dependency chain found: ").append(registry.c)
                                .toString());
                    }
                    registry.c.add(plugin);
                    plugin.k(registry);
                    registry.c.remove(plugin);
                    if (!registry.b.contains(plugin)) {
                        // plugins of type p_2 go first
                        if (p_2.class.isAssignableFrom(plugin.getClass())) {
                            registry.b.add(0, plugin);
                            continue;
                        }
                        registry.b.add(plugin);
                    }
                }
            }
            List<xf.h_2> orderedPlugins = registry.b;
            li.c_2.b_2 parserBuilder = new li.c_2.b_2();
            float density = appContext.getResources().getDisplayMetrics().density;
            r_2.a_2 themeBuilder = new r_2.a_2();
            // Converts dp to pixels rounded to nearest. For example, at density 2.75, 8 dp gives
            // 22 and 24 dp gives 66.
            themeBuilder.g = (int) (8 * density + 0.5F);
            themeBuilder.b = (int) (24 * density + 0.5F);
            int fourDp = themeBuilder.c = (int) (4 * density + 0.5F);
            themeBuilder.h = themeBuilder.e = (int) (1 * density + 0.5F);
            themeBuilder.j = fourDp;
            xf.f_2.b_2 configBuilder = new xf.f_2.b_2();
            o_2.a_2 visitorBuilder = new o_2.a_2();
            k_2.a_2 spansBuilder = new k_2.a_2();
            // Plugins configure the builders in dependency order, so a later plugin overrides an
            // earlier one. For example, MarkdownThemeConfig resets h to 0.
            for (xf.h_2 plugin : orderedPlugins) {
                plugin.d(parserBuilder);
                plugin.a(themeBuilder);
                plugin.j(configBuilder);
                plugin.e(visitorBuilder);
                plugin.f(spansBuilder);
            }
            r_2 theme = new r_2(themeBuilder);
            k_2 spansFactory = new k_2(Collections.unmodifiableMap(spansBuilder.a));
            configBuilder.a = theme;
            configBuilder.g = spansFactory;
            // A default is filled in only where no plugin has set one. MarkdownThemeConfig sets d,
            // so xf.d_2 is not used.
            if (configBuilder.b == null) {
                configBuilder.b = new dg.c_2();
            }
            if (configBuilder.c == null) {
                configBuilder.c = new o3.f_2(3);
            }
            if (configBuilder.d == null) {
                configBuilder.d = new xf.d_2();
            }
            if (configBuilder.e == null) {
                configBuilder.e = new eg.a_2.b_2(null);
            }
            if (configBuilder.f == null) {
                configBuilder.f = new j_2();
            }
            xf.f_2 configuration = new xf.f_2(configBuilder, null);
            xf.m_2 visitorFactory = new xf.m_2(visitorBuilder, configuration);
            renderer = new g_2(bufferType, null, new li.c_2(parserBuilder, null), visitorFactory, configuration, Collections.unmodifiableList(orderedPlugins), true);
        }

        e_2 current = renderer;
        Intrinsics.checkNotNull(current);
        g_2 markdownImpl = (g_2) current;
        // Each plugin may rewrite the raw text before it is parsed.
        for (xf.h_2 plugin : markdownImpl.d) {
            input = plugin.b(input);
        }
        li.c_2 parser = markdownImpl.b;
        Objects.requireNonNull(parser);
        Objects.requireNonNull(input, "input must not be null");
        hi.g_2 documentParser = new hi.g_2(parser.a, parser.c, parser.b);
        // Feeds the input line by line, accepting \n, \r and \r\n as line breaks
        int lineStart = 0;
        while (true) {
            int length = input.length();
            int lineEnd = lineStart;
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
                documentParser.f(documentParser.n);
                c4_2 inlineContext = new c4_2(documentParser.k, documentParser.m);
                Objects.requireNonNull((li.d_2) documentParser.j);
                l_2 inlineParser = new l_2(inlineContext);
                for (mi.c_2 blockParser : documentParser.o) {
                    blockParser.d(inlineParser);
                }
                s_2 document = documentParser.l.a;
                for (li.e_2 postProcessor : parser.d) {
                    document = postProcessor.a(document);
                }
                Objects.requireNonNull((i_2.a_2) adapter.t);
                s_2 child = document.b_4;
                List nodes;
                // A document with no children becomes the single item. Otherwise each top-level
                // child except ki.p_2 becomes an item, and g() is called on every child.
                if (child == null) {
                    nodes = Collections.singletonList(document);
                } else {
                    ArrayList children = new ArrayList<>();
                    nodes = children;
                    s_2 next;
                    for (; child != null; child = next) {
                        if (!(child instanceof ki.p_2)) {
                            children.add(child);
                        }
                        next = child.e;
                        child.g();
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
                return;
            }
            documentParser.i(input.substring(lineStart, lineEnd));
            lineStart = lineEnd + 1;
            // Treats \r\n as a single break by skipping the \n as well.
            if (lineStart < input.length() && input.charAt(lineEnd) == '\r' && input.charAt(lineStart) == '\n') {
                lineStart = lineEnd + 2;
            }
        }
    }
}
