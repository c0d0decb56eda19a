package com.brabelia.horizonapp.generated.markdowns;

import app.collections.e_2;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import mf.b_2;

import decoding.JsonDecoder;

/**
 * Adds markdown text and a cheatsheet flag to the WidgetCdl fields. Both are final and fixed at
 * construction.
 */
public class MarkdownWidgetCdl extends WidgetCdl {
    public static final MarkdownWidgetCdl.Companion Companion = new MarkdownWidgetCdl.Companion(null);
    @b_2("markdown")
    private final String markdown;
    @b_2("cheatsheet")
    private final boolean cheatsheet;

    /**
     * Defaults are an empty markdown string and cheatsheet false, so getMarkdown never returns
     * null for an instance built this way.
     */
    public MarkdownWidgetCdl() {
        super();
        this.markdown = "";
        this.cheatsheet = false;
    }

    public MarkdownWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean visible, InfoboxCdl infobox, String description, String tooltip, String markdown, boolean cheatsheet) {
        // Java requires the super call first, so WidgetCdl receives these arguments before the
        // q8.b_2.e calls below see them. infobox, description and tooltip are never passed to
        // q8.b_2.e.
        super(entityId, selector, type, size, label, visible, infobox, description, tooltip);
        q8.b_2.e(entityId, "entityId");
        q8.b_2.e(selector, "selector");
        q8.b_2.e(type, "type");
        q8.b_2.e(size, "size");
        q8.b_2.e(label, "label");
        q8.b_2.e(markdown, "markdown");
        this.markdown = markdown;
        this.cheatsheet = cheatsheet;
    }

    public final boolean getCheatsheet() {
        return this.cheatsheet;
    }

    public final String getMarkdown() {
        return this.markdown;
    }

    public static final class Companion {
        public final MarkdownWidgetCdl fromJson(String jsonString) {
            return (MarkdownWidgetCdl) JsonDecoder.decode(jsonString, "jsonString", jsonString, MarkdownWidgetCdl.class);
        }

        private Companion() {
        }

        public Companion(e_2 key) {
            this();
        }
    }
}
