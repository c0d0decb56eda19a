/*
 * Base for headline tile settings: it holds the configId and tile type shared by every variant and
 * decides which subclass a headline becomes. HeadlineConfigDeserializer reads the type string,
 * converts it with HeadlineTileType.Companion.fromRaw and maps the result to a concrete config
 * class. HeadlineConfigSerializer maps an object's stored type to the class used for writing. Both
 * fall back to HeadlineDefaultTileConfig, and the two switches must be kept in step when a tile
 * type is added.
 */
package com.brabelia.horizonapp.generated.headlines;

import json.adapter.TypedDeserializer;
import json.adapter.TypedSerializer;

import java.lang.reflect.Type;

import app.reflect.LookupInvoker;

import util.ViewUtilsKt;

/**
 * Base configuration class for all headline tile types.
 * Contains common properties shared across different headline tile variants.
 *
 * @property configId - Unique identifier for the headline configuration
 * @property type - Type of headline tile (VALUE, CHART, BUTTON, etc.)
 */
public class HeadlineConfig {

    @com.google.gson.annotations.SerializedName(value = "configId")
    private final String configId;

    public final String getConfigId() {
        return this.configId;
    }

    @com.google.gson.annotations.SerializedName(value = "type")
    private final HeadlineTileType type;

    public final HeadlineTileType getType() {
        return this.type;
    }

    public HeadlineConfig(
        String configId,
        HeadlineTileType type
    ) {
        this.configId = configId;
        this.type = type;
    }

    /**
     * Subclass no-argument constructors that do not call super explicitly run this one, so such
     * instances start with an empty configId and type UNKNOWN.
     */
    public HeadlineConfig() {
        this.configId = "";
        this.type = HeadlineTileType.UNKNOWN;
    }

    public final String toJson() {
        return ViewUtilsKt.wrapObject(this).toJsonString();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final HeadlineConfig fromJson(String jsonString) { return (HeadlineConfig) LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, HeadlineConfig.class); }
    }

    public static final class HeadlineConfigDeserializer extends TypedDeserializer<HeadlineConfig, HeadlineTileType> {
        public HeadlineConfigDeserializer() {
        }

        @Override
        public HeadlineTileType getType(String typeString) {
            // Converts the raw JSON type string to an enum value; what fromRaw returns for an
            // unknown string decides whether processType receives null.
            return HeadlineTileType.Companion.fromRaw(typeString);
        }

        @Override
        public Type processType(HeadlineTileType type) {
            // Missing or unrecognised types fall back to the default tile config
            if (type == null) {
                return HeadlineDefaultTileConfig.class;
            }
            // Example: IMAGE yields HeadlineImageTileConfig.class, while UNKNOWN and any constant
            // without its own case reach the default branch and yield
            // HeadlineDefaultTileConfig.class.
            switch (type) {
            case BUTTON:
                return HeadlineButtonTileConfig.class;
            case CHART:
                return HeadlineChartTileConfig.class;
            case IMAGE:
                return HeadlineImageTileConfig.class;
            case INFOGRAPHIC:
                return HeadlineInfographicTileConfig.class;
            case MARKDOWN:
                return HeadlineMarkdownTileConfig.class;
            case TEXT:
                return HeadlineTextTileConfig.class;
            case VALUE:
                return HeadlineValueTileConfig.class;
            case UNKNOWN:
            default:
                return HeadlineDefaultTileConfig.class;
            }
        }

    }

    public static final class HeadlineConfigSerializer extends TypedSerializer<HeadlineConfig> {
        public HeadlineConfigSerializer() {
        }

        @Override
        public Type processType(HeadlineConfig headlineConfig) {
            // The class is chosen from the stored type field, not from the object's runtime class,
            // so an instance whose type does not match its subclass is written as the class its
            // type names.
            switch (headlineConfig.getType()) {
            case BUTTON:
                return HeadlineButtonTileConfig.class;
            case CHART:
                return HeadlineChartTileConfig.class;
            case IMAGE:
                return HeadlineImageTileConfig.class;
            case INFOGRAPHIC:
                return HeadlineInfographicTileConfig.class;
            case MARKDOWN:
                return HeadlineMarkdownTileConfig.class;
            case TEXT:
                return HeadlineTextTileConfig.class;
            case VALUE:
                return HeadlineValueTileConfig.class;
            case UNKNOWN:
            default:
                return HeadlineDefaultTileConfig.class;
            }
        }

    }
}
