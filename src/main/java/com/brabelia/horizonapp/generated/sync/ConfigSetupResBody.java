/*
 * Gathers a user model, a secure token, a list of feature strings, a studio host, a list of inbox
 * messages and an inbox info model into one JSON object. The nested ConfigUserModel,
 * InboxMessageModel and InboxInfoModel values are serialized and parsed as part of this object.
 * Field references are final, but both lists are stored and returned as the very objects supplied,
 * so their contents can still change. The static fromJson forwards to Companion.fromJson, and
 * toJson serializes through JsonWrapping.
 */
package com.brabelia.horizonapp.generated.sync;

import java.util.ArrayList;
import java.util.List;

import json.JsonWrapping;

import kotlin.jvm.internal.DefaultConstructorMarker;

import parsing.ModelParsing;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public class ConfigSetupResBody {

    /**
     * A nested model; its own SerializedName keys decide the shape of the "user" sub-object.
     */
    @SerializedName("user")
    private final ConfigUserModel user;
    @SerializedName("secureToken")
    private final String secureToken;
    /**
     * Plain strings; this class attaches no meaning to the entries and does not remove duplicates.
     */
    @SerializedName("supportedFeatures")
    private final List<String> supportedFeatures;
    @SerializedName("studioHost")
    private final String studioHost;
    @SerializedName("messages")
    private final List<InboxMessageModel> messages;
    @SerializedName("inboxInfo")
    private final InboxInfoModel inboxInfo;

    public static final Companion Companion = new Companion(null);


    /** Companion.fromJson for Kotlin callers, which see no companion on a Java class. */

    public static ConfigSetupResBody fromJson(String jsonString) {

        // Forwards unchanged to the companion created at class initialisation.
        return Companion.fromJson(jsonString);

    }

    /**
     * Builds fresh empty lists and default nested models, so each instance made here owns separate
     * objects and no field is null.
     */
    public ConfigSetupResBody() {
        this.user = new ConfigUserModel();
        this.secureToken = "";
        this.supportedFeatures = new ArrayList<String>();
        this.studioHost = "";
        this.messages = new ArrayList<InboxMessageModel>();
        this.inboxInfo = new InboxInfoModel();
    }

    /**
     * All six arguments are null-checked before any field is set; nested objects and lists are
     * stored as given, not copied.
     */
    public ConfigSetupResBody(ConfigUserModel user, String secureToken, List<String> supportedFeatures, String studioHost, List<? extends InboxMessageModel> messages, InboxInfoModel inboxInfo) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(secureToken, "secureToken");
        Intrinsics.checkNotNullParameter(supportedFeatures, "supportedFeatures");
        Intrinsics.checkNotNullParameter(studioHost, "studioHost");
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(inboxInfo, "inboxInfo");
        this.user = user;
        this.secureToken = secureToken;
        this.supportedFeatures = supportedFeatures;
        this.studioHost = studioHost;
        // The wildcard list is cast without copying, so getMessages returns the very list passed
        // in and the caller's later edits show through.
        this.messages = (List<InboxMessageModel>) messages;
        this.inboxInfo = inboxInfo;
    }

    public final InboxInfoModel getInboxInfo() {
        return this.inboxInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it edits this object's
     * state.
     */
    public final List<InboxMessageModel> getMessages() {
        return this.messages;
    }

    public final String getSecureToken() {
        return this.secureToken;
    }

    public final String getStudioHost() {
        return this.studioHost;
    }

    public final List<String> getSupportedFeatures() {
        return this.supportedFeatures;
    }

    public final ConfigUserModel getUser() {
        return this.user;
    }

    /**
     * Nested models and lists are serialized as part of this call through JsonWrapping.
     */
    public final String toJson() {
        return JsonWrapping.wrapObject(this).serialize();
    }

    public static final class Companion {
        private Companion() {
        }

        // Called with a null marker from the outer class's static field.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Parses through ModelParsing.fromJsonChecked and casts the returned object to this type.
         */
        public final ConfigSetupResBody fromJson(String jsonString) {
            return (ConfigSetupResBody)ModelParsing.fromJsonChecked(jsonString, "jsonString", jsonString, ConfigSetupResBody.class);
        }
    }
}
