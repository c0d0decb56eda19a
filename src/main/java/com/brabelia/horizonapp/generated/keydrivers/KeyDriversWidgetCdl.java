/*
 * Widget description that adds a KeyDriversConfig to the common fields held by WidgetCdl. The full
 * constructor forwards nine values to the superclass and keeps the config itself, and the
 * no-argument constructor gives a default config. Companion.fromJson parses a whole widget from
 * JSON.
 */
package com.brabelia.horizonapp.generated.keydrivers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import kotlin.jvm.internal.Intrinsics;

public class KeyDriversWidgetCdl extends WidgetCdl {
	/**
	 * Companion's DefaultConstructorMarker constructor discards its argument, so passing null is fine.
	 */
	public static final KeyDriversWidgetCdl.Companion Companion = new KeyDriversWidgetCdl.Companion(null);

	@SerializedName("config")
	private final KeyDriversConfig config;

	public KeyDriversWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label,
							   boolean isHidden, InfoboxCdl infobox, String title, String description,
							   KeyDriversConfig config) {
		// Java requires the superclass call first, so WidgetCdl receives the arguments before the
		// checks below run.
		super(entityId, selector, type, size, label, isHidden, infobox, title, description);
		// infobox, title and description are not checked and may be null; the other five
		// superclass arguments and config must be non-null.
		Intrinsics.checkNotNullParameter(entityId, "entityId");
		Intrinsics.checkNotNullParameter(selector, "selector");
		Intrinsics.checkNotNullParameter(type, "type");
		Intrinsics.checkNotNullParameter(size, "size");
		Intrinsics.checkNotNullParameter(label, "label");
		Intrinsics.checkNotNullParameter(config, "config");
		this.config = config;
	}

	public KeyDriversWidgetCdl() {

		// The implicit WidgetCdl no-argument constructor runs first. config is then a fresh
		// default KeyDriversConfig, so getConfig never returns null here.
		this.config = new KeyDriversConfig();
	}

	public final KeyDriversConfig getConfig() {
		return this.config;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker key) {
			this();
		}

		public final KeyDriversWidgetCdl fromJson(String jsonString) {
			return (KeyDriversWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString,
					KeyDriversWidgetCdl.class);
		}
	}
}
