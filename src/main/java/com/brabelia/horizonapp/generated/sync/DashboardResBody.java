/*
 * Holds fifteen values that move between JSON and Java: three long identifiers (id, revisionId and
 * hubId), four int fields and eight strings, among them name, the creation details, three text
 * payloads and serverVersion. The fifteen-argument constructor checks every string for null, so an
 * instance built through it holds no null string. The numbers need no check because they are
 * primitives. Kotlin code parses through the static fromJson, Java code can also call
 * Companion.fromJson, and toJson goes the other way.
 */
package com.brabelia.horizonapp.generated.sync;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.reflect.LookupInvoker;

public class DashboardResBody {
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DashboardResBody fromJson(String jsonString) {
            return (DashboardResBody) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, DashboardResBody.class);
        }
    }

    @SerializedName("id")
    private final long id;

    @SerializedName("revisionId")
    private final long revisionId;

    @SerializedName("hubId")
    private final long hubId;

    @SerializedName("name")
    private final String name;

    @SerializedName("number")
    private final int number;

    @SerializedName("companyId")
    private final int companyId;

    @SerializedName("companyName")
    private final String companyName;

    /**
     * created is kept as plain text. This class does no parsing or format check on it, so
     * getCreated returns whatever text the JSON carried, unchanged.
     */
    @SerializedName("created")
    private final String created;

    @SerializedName("createdBy")
    private final int createdBy;

    @SerializedName("createdByName")
    private final String createdByName;

    @SerializedName("renderModelText")
    private final String renderModelText;

    @SerializedName("runtimeText")
    private final String runtimeText;

    @SerializedName("runtimeModelText")
    private final String runtimeModelText;

    @SerializedName("renderModelVersion")
    private final int renderModelVersion;

    @SerializedName("serverVersion")
    private final String serverVersion;

    public static final DashboardResBody.Companion Companion = new DashboardResBody.Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static DashboardResBody fromJson(String jsonString) {

        return Companion.fromJson(jsonString);

    }

    public DashboardResBody() {
        // The default sets every long and int to zero and every string to "", which passes the
        // null checks in the full constructor. A default instance therefore looks the same as one
        // whose JSON carried zeros and empty strings.
        this(0L, 0L, 0L, "", 0, 0, "", "", 0, "", "", "", "", 0, "");
    }

    /**
     * Arguments are positional, and several share a type (three longs, four ints, eight strings),
     * so swapping two of the same type still compiles. Keep call sites in this exact order.
     */
    public DashboardResBody(long id, long revisionId, long hubId, String name, int number, int companyId, String companyName, String created, int createdBy, String createdByName, String renderModelText, String runtimeText, String runtimeModelText, int renderModelVersion, String serverVersion) {
        // Each check throws before any field is set and names the first null parameter in this
        // order. None of the numeric arguments is checked.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(created, "created");
        Intrinsics.checkNotNullParameter(createdByName, "createdByName");
        Intrinsics.checkNotNullParameter(renderModelText, "renderModelText");
        Intrinsics.checkNotNullParameter(runtimeText, "runtimeText");
        Intrinsics.checkNotNullParameter(runtimeModelText, "runtimeModelText");
        Intrinsics.checkNotNullParameter(serverVersion, "serverVersion");
        this.id = id;
        this.revisionId = revisionId;
        this.hubId = hubId;
        this.name = name;
        this.number = number;
        this.companyId = companyId;
        this.companyName = companyName;
        this.created = created;
        this.createdBy = createdBy;
        this.createdByName = createdByName;
        this.renderModelText = renderModelText;
        this.runtimeText = runtimeText;
        this.runtimeModelText = runtimeModelText;
        this.renderModelVersion = renderModelVersion;
        this.serverVersion = serverVersion;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCreated() {
        return this.created;
    }

    public final int getCreatedBy() {
        return this.createdBy;
    }

    public final String getCreatedByName() {
        return this.createdByName;
    }

    public final long getHubId() {
        return this.hubId;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getRenderModelText() {
        return this.renderModelText;
    }

    public final int getRenderModelVersion() {
        return this.renderModelVersion;
    }

    public final long getRevisionId() {
        return this.revisionId;
    }

    public final String getRuntimeModelText() {
        return this.runtimeModelText;
    }

    public final String getRuntimeText() {
        return this.runtimeText;
    }

    public final String getServerVersion() {
        return this.serverVersion;
    }

    public final String toJson() {
        return ViewUtilsKt.toJsonTree(this).asJsonString();
    }
}
