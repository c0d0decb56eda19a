/*
 * Lists the two kinds of sheet, data grid and table, each paired with the raw string used on the
 * wire. Companion.fromRaw turns a raw string into a constant and returns null when nothing
 * matches. Companion.values lists the raw strings. SheetTypeEnumDeserializer reads a JSON value
 * with fromRaw and falls back to DATA_GRID, and it logs and rethrows when the element cannot be
 * read.
 */
package com.brabelia.horizonapp.generated.sheets;

import net.brimeza.AppContextHolder;

import app.data.LogHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum SheetType {
  /**
   * Each constant's raw string equals its SerializedName value, so fromRaw and Gson's own enum
   * naming accept the same strings.
   */
  @SerializedName("dataGrid")
  DATA_GRID("dataGrid"),

  @SerializedName("table")
  TABLE("table");

  public static final Companion Companion = new Companion();

  @NotNull
  private final String raw;

  private SheetType(String raw) {
    this.raw = raw;
  }

  @NotNull
  public final String getRaw() {
    return raw;
  }

  @NotNull
  public final String toText() {
    // Returns the enum's toString, which is the constant name, for example "TABLE", not the raw
    // value "table".
    return toString();
  }

  public static final class Companion {
    private Companion() {
    }

    @Nullable
    public final SheetType fromRaw(@NotNull final String raw) {
      // Scans the constants in declaration order and returns the first whose raw value equals the
      // input exactly. For example, "dataGrid" returns DATA_GRID and "grid" returns null.
      final SheetType[] values = SheetType.values();
      int length = values.length;

      for (int i = 0; i < length; i++) {
        final SheetType m = values[i];

        if (raw.equals(m.getRaw())) return m;
      }
      return null;
    }

    @NotNull
    public final List<String> values() {
      final SheetType[] values = SheetType.values();
      // Builds the raw strings in declaration order, giving ["dataGrid", "table"].
      final List out = new ArrayList(values.length);

      for (final SheetType item : values) {
        out.add(item.getRaw());
      }

      return out;
    }
  }

  public static final class SheetTypeEnumDeserializer implements JsonDeserializer<SheetType> {
    @NotNull
    @Override
    public SheetType deserialize(@Nullable final JsonElement json, @Nullable final Type typeOfT,
                                 @Nullable final JsonDeserializationContext context) {
      try {
        final String enumName;

        // A missing element gives a null name, which the check below turns into DATA_GRID.
        if (json == null) {
          enumName = null;
        } else {
          enumName = json.getAsString();
        }
        // Missing or unknown values fall back to DATA_GRID.
        if (enumName == null) return SheetType.DATA_GRID;

        final SheetType sheetType = SheetType.Companion.fromRaw(enumName);
        return sheetType != null ? sheetType : SheetType.DATA_GRID;
      } catch (final Exception error) {
        // Reached when the element cannot be read as a string. The message embeds the element's
        // JSON text, or "null" when there is none.
        final String status = "Deserializer Enum Fail: " + (json != null ? json.toString() : null);

        // Logs only once AppContextHolder reports it is initialized, so a failure before that is
        // rethrown without a log entry.
        if (AppContextHolder.initialized) {
          LogHelper.logError("\u203c\ufe0f", ' ', status, "PlatformLib", error);
        }
        // The exception is rethrown, so a malformed value stops deserialization instead of falling
        // back to DATA_GRID.
        throw error;
      }
    }
  }
}
