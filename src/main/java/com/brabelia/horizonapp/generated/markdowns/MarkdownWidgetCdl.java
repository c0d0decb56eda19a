/*
 * Describes a widget that adds a markdown string and a cheatsheet flag to the fields WidgetCdl
 * already holds. An instance comes from one of three places: the no-argument constructor, the full
 * constructor (which passes the common widget fields on to WidgetCdl), or Companion.fromJson
 * (which hands the JSON text and this class to ModelParsing.fromJsonChecked). Both added fields
 * are final and have only getters, so they do not change after construction.
 */
package com.brabelia.horizonapp.generated.markdowns;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import parsing.ModelParsing;

public class MarkdownWidgetCdl extends WidgetCdl {
    /**
     * This is the single shared instance through which callers reach fromJson, as in
     * MarkdownWidgetCdl.Companion.fromJson(text).
     */
    public static final MarkdownWidgetCdl.Companion Companion = new MarkdownWidgetCdl.Companion(null);
    /**
     * The SerializedName key, not the Java field name, fixes the JSON name, so renaming the field
     * keeps the format and changing the key string does not.
     */
    @SerializedName("markdown")
    private final String markdown;
    @SerializedName("cheatsheet")
    private final boolean cheatsheet;

    /**
     * The defaults are an empty string and false, so getMarkdown returns "" rather than null on an
     * instance built this way.
     */
    public MarkdownWidgetCdl() {
        super();
        this.markdown = "";
        this.cheatsheet = false;
    }

    public MarkdownWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean visible, InfoboxCdl infobox, String description, String tooltip, String markdown, boolean cheatsheet) {
        // Java requires the super call first, so WidgetCdl receives these arguments before the
        // kotlin.jvm.internal.Intrinsics.checkNotNullParameter calls below see them. infobox, description and tooltip are never passed to
        // kotlin.jvm.internal.Intrinsics.checkNotNullParameter.
        super(entityId, selector, type, size, label, visible, infobox, description, tooltip);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityId, "entityId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selector, "selector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(size, "size");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(markdown, "markdown");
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
            // The cast throws ClassCastException if fromJsonChecked returns an object that is not
            // a MarkdownWidgetCdl.
            return (MarkdownWidgetCdl) ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, MarkdownWidgetCdl.class);
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * that the static Companion field can be created.
         */
        public Companion(DefaultConstructorMarker key) {
            this();
        }
    }
}
