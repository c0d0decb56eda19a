/*
 * Widget definition for this widget kind: WidgetCdl supplies the shared fields such as id,
 * selector, type, size and label, and this subclass adds one BelsaVoConfig. Only parsing is
 * offered here, through the Companion's fromJson.
 */
package com.brabelia.horizonapp.generated.belsavo;

import com.brabelia.horizonapp.generated.widgets.InfoboxCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetCdl;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.generated.widgets.WidgetType;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.reflect.LookupInvoker;

public class BelsaVoWidgetCdl extends WidgetCdl
{
    public BelsaVoWidgetCdl(String entityId, String selector, WidgetType type, WidgetSize size, String label, boolean isDraft, InfoboxCdl infobox, String hint, String note, BelsaVoConfig config) 
    {
        super(entityId, selector, type, size, label, isDraft, infobox, hint, note);

        this.config = config;
    }

    public BelsaVoWidgetCdl() 
	{
        // The implicit super() call needs a no-arg WidgetCdl constructor; config gets an all-empty
        // BelsaVoConfig so that getConfig does not return null for a default instance.
        this.config = new BelsaVoConfig();
    }

	@SerializedName("config")
	private final BelsaVoConfig config;

	public final BelsaVoConfig getConfig() 
	{
		return this.config;
	}

	public static final Companion Companion = new Companion(null);

	public static final class Companion 
	{
		private Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final BelsaVoWidgetCdl fromJson(String jsonString) 
		{
			return (BelsaVoWidgetCdl) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, BelsaVoWidgetCdl.class);
		}
	}
}
