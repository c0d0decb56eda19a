/*
 * Realm write step that stores widget data, serialised with toJson, on an ApiCredential record
 * tied to the widget id. The provider's findFirstIn looks the record up with IdEqualsQueryAlt. An
 * existing record only has its description replaced with the JSON. Otherwise a new record gets the
 * widget id as token and the JSON as description, and is written with copyToRealmOrUpdate.
 */
package app.persistence;

import app.sync.model.ApiCredential;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.brabelia.horizonapp.generated.widgets.WidgetData;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class WidgetDataSaveTransaction extends Lambda<Unit> implements Function1<Realm, Unit> {
    public final CoreRealmProvider provider;
    public final WidgetData widgetData;
    public final String widgetId;

    public WidgetDataSaveTransaction(CoreRealmProvider coreRealmProvider, WidgetData widgetData, String str) {
        super(1);
        this.provider = coreRealmProvider;
        this.widgetData = widgetData;
        this.widgetId = str;
    }

    @Override
    public Unit invoke(Realm obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // Yields the first ApiCredential whose "id" equals widgetId, or null, which selects the
        // create branch below.
        ApiCredential findFirstIn = this.provider.findFirstIn(realm, ApiCredential.class, new IdEqualsQueryAlt(this.provider, this.widgetId));
        if (findFirstIn != null) {
            String writeTo = this.widgetData.toJson();
            Intrinsics.checkNotNullParameter(writeTo, "<set-?>");
            findFirstIn.setDescription(writeTo);
        } else {
            // No match: a new record is built in memory and then handed to Realm. Without the
            // copyToRealmOrUpdate call it would never be stored.
            ApiCredential apiCredential = new ApiCredential();
            String str = this.widgetId;
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            apiCredential.setToken(str);
            String writeTo2 = this.widgetData.toJson();
            Intrinsics.checkNotNullParameter(writeTo2, "<set-?>");
            apiCredential.setDescription(writeTo2);
            realm.copyToRealmOrUpdate(apiCredential);
        }
        return Unit.INSTANCE;
    }
}
