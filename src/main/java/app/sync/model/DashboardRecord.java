/*
 * Realm stores each Java field under its @RealmField name, and most of these differ. syncedAt is
 * stored as revisionId, modifiedAt as hubId, label as name, sortOrder as number, retryCount as
 * companyId, title as companyName, priority as createdBy and url as createdByName. Fields without
 * the annotation, such as renderModelVersion and serverVersion, keep their own names. Every getter
 * and setter reads or writes one field with no checks.
 */
package app.sync.model;

import com.brabelia.horizonapp.generated.dashboards.RuntimeSetCdl;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.util.Date;

/**
 * A downloaded dashboard in the "core" realm (class DashboardEntity). body holds the runtime model
 * JSON, path the render model JSON, payload the hierarchy filter selections and updatedAt the time
 * it was last opened.
 */
@RealmClass(name = "DashboardEntity")
public class DashboardRecord extends RealmObject {
    /**
     * Primary key, so there is one record per dashboard id; getRemoteId returns this same value.
     */
    @PrimaryKey
    private long id;
    @RealmField(name = "revisionId")
    private long syncedAt;
    @RealmField(name = "hubId")
    private long modifiedAt;
    @RealmField(name = "name")
    private String label = "";
    @RealmField(name = "number")
    private int sortOrder;
    @RealmField(name = "companyId")
    private int retryCount;
    @RealmField(name = "companyName")
    private String title = "";
    /**
     * Date(0L) is the epoch and stays until a real time is set; updatedAt starts the same way.
     */
    @RealmField(name = "created")
    private Date createdAt = new Date(0L);
    @RealmField(name = "createdBy")
    private int priority;
    @RealmField(name = "createdByName")
    private String url = "";
    @RealmField(name = "runtimeModelText")
    private String body = "";
    @RealmField(name = "renderModelText")
    private String path = "";
    private String renderModelVersion = "";
    private String serverVersion = "";
    @RealmField(name = "touched")
    private Date updatedAt = new Date(0L);
    /**
     * Starts as {} so that a record with no saved selections still holds a parseable JSON object.
     */
    @RealmField(name = "dalteNiaCache")
    private String payload = "{}";

    /**
     * Nothing is cached: every call parses body again, and changing the returned object leaves
     * body as it was.
     */
    public RuntimeSetCdl toRuntimeSet() {
        return RuntimeSetCdl.Companion.fromJson(body);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRemoteId() {
        return id;
    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Another name for getLabel; both read label, which is stored as name.
     */
    public String getName() {
        return label;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    /**
     * Replaces the JSON that toRuntimeSet parses, so the next call to it sees the new model.
     */
    public void setBody(String body) {
        this.body = body;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
