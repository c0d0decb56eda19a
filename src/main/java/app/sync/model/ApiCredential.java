/*
 * Realm stores token under the column name id and description under data. token is the primary
 * key, so it must be unique among these objects. datatableHash has no @RealmField and keeps its
 * own name as its column.
 */
package app.sync.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

/**
 * Stored data of one widget in the "core" realm (class WidgetDataEntity): the token is the widget
 * id, the description the widget data's JSON.
 */
@RealmClass(name = "WidgetDataEntity")
public class ApiCredential extends RealmObject {
    @PrimaryKey
    @RealmField(name = "id")
    private String token = "";
    @RealmField(name = "data")
    private String description = "";
    private String datatableHash = "";

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
