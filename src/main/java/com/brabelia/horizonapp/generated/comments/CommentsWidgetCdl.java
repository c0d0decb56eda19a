/*
 * Describes a comments widget as a list of TableWidgetCdl entries, stored under the JSON key
 * tables, next to the common widget fields held by WidgetCdl. The list reference is final and has
 * only a getter, so callers change the tables by editing the returned list in place. fromJson on
 * the static Companion goes through LookupInvoker.resolveValue with this class and casts the
 * result.
 */
package com.brabelia.horizonapp.generated.comments;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.tables.TableWidgetCdl;
import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

public class CommentsWidgetCdl extends WidgetCdl {
    public static final CommentsWidgetCdl.Companion Companion = new CommentsWidgetCdl.Companion((DefaultConstructorMarker)null);
    @SerializedName("tables")
    private final List<TableWidgetCdl> tables;

    public CommentsWidgetCdl() {
        // A new ArrayList gives the no-argument form a mutable, empty table list.
        this.tables = new ArrayList<>();
    }

    public CommentsWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isVisible, InfoboxCdl infobox, String caption, String note, List<? extends TableWidgetCdl> tables) {
        super(entityId, selector, type, size, label, isVisible, infobox, caption, note);
        // The wildcard parameter lets callers pass a list of any TableWidgetCdl subtype; it is
        // cast to the field's type and kept by reference, not copied.
        this.tables = (List<TableWidgetCdl>) tables;
    }

    public final List<TableWidgetCdl> getTables() {
        return this.tables;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CommentsWidgetCdl fromJson(String jsonString) {
            return (CommentsWidgetCdl)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, CommentsWidgetCdl.class);
        }
    }
}
