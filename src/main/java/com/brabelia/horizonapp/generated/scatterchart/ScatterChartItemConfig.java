/*
 * Describes one scatter chart item by three strings (itemId, type, shape) and two int sizes. The
 * full constructor checks the strings through ArgumentChecks; the no-argument one fills in empty
 * strings and zero sizes. All five fields are final. toJson and Companion.fromJson convert to and
 * from a string through ViewUtilsKt.wrapObject and LookupInvoker.resolveValue.
 */
package com.brabelia.horizonapp.generated.scatterchart;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.ViewUtilsKt;

import com.google.gson.annotations.SerializedName;

import app.reflect.LookupInvoker;

import checks.ArgumentChecks;

public class ScatterChartItemConfig {
    public ScatterChartItemConfig(
            String itemId,
            String type,
            String shape,
            int minSize,
            int maxSize
    ) {
        // The three strings go in as value-then-name pairs. The sizes are primitive ints, which
        // cannot be null, so they are left out.
        ArgumentChecks.checkNotNullPairs(itemId, "itemId", type, "type", shape, "shape");
        this.itemId = itemId;
        this.type = type;
        this.shape = shape;
        // No order between the sizes is enforced: minSize 10 with maxSize 5 is stored as given.
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public ScatterChartItemConfig() {
        this.itemId = "";
        this.type = "";
        this.shape = "";
        // With these defaults both getMinSize and getMaxSize return 0, and every string getter
        // returns "".
        this.minSize = 0;
        this.maxSize = 0;
    }

    @SerializedName(value = "itemId")
    private final String itemId;

    @SerializedName(value = "type")
    private final String type;

    @SerializedName(value = "shape")
    private final String shape;

    @SerializedName(value = "minSize")
    private final int minSize;

    @SerializedName(value = "maxSize")
    private final int maxSize;

    public final String getItemId() {return this.itemId;}

    public final int getMaxSize() {return this.maxSize;}

    public final int getMinSize() {return this.minSize;}

    public final String getShape() {return this.shape;}

    public final String getType() {return this.type;}

    public final String toJson() {
        {
            
            return ViewUtilsKt.wrapObject(this).g();
            
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public final ScatterChartItemConfig fromJson(String jsonString) {
            {
                // The cast throws ClassCastException if resolveValue returns an object of another
                // type.
                return (ScatterChartItemConfig)LookupInvoker.resolveValue(jsonString, "jsonString", jsonString, ScatterChartItemConfig.class);
                
            }
        }

        private Companion() {
        }

        // The marker argument is ignored; it only distinguishes this constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
