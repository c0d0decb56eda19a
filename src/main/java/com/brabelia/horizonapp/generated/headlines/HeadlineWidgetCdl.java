/*
 * Headline widget definition that adds a list of tile configurations to the fields WidgetCdl
 * already holds. It is built through the full constructor, the no-arg constructor or fromJson.
 * getConfigs exposes the stored list directly.
 */
package com.brabelia.horizonapp.generated.headlines;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class HeadlineWidgetCdl extends WidgetCdl {

    @SerializedName("configs")
    private final List<HeadlineConfig> configs;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HeadlineWidgetCdl fromJson(String jsonString) {
            // Hands the string and this class to LookupInvoker.resolveValue and casts the result.
            return (HeadlineWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineWidgetCdl.class);
        }
    }

    public HeadlineWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean displayLabel, InfoboxCdl infoboxMeta, String title, String subtitle, List<? extends HeadlineConfig> configs) {
        // All nine shared fields go to WidgetCdl first. Only entityId, selector, type, size, label
        // and configs are checked afterwards, so infoboxMeta, title and subtitle may be null.
        super(entityId, selector, type, size, label, displayLabel, infoboxMeta, title, subtitle);
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        Intrinsics.checkNotNullParameter(selector, "selector");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(configs, "configs");
        // The cast only widens the element type. The caller's list object itself is stored, so
        // later changes to it show up through getConfigs.
        this.configs = (List<HeadlineConfig>) configs;
    }

    public HeadlineWidgetCdl() {
        // Starts from an empty mutable list, so JSON that lacks "configs" leaves an empty list
        // rather than null.
        this.configs = new ArrayList<>();
    }

    public final List<HeadlineConfig> getConfigs() {
        return this.configs;
    }
}
