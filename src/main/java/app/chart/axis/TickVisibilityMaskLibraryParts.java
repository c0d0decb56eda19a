/*
 * The constructor picks what data holds: kind 3 gives a ten-slot int array, kind 4 a StringBuilder
 * with intValue at 0, and any other kind Preset.DEFAULT. The two-argument form holds a string,
 * with intValue set to skipIndex. For the array, intValue is a bit set of the slots written by
 * set.
 */
package app.chart.axis;

import config.Preset;

/**
 * The library parts that R8 had merged into TickVisibilityMask (OkHttp's HTTP/2 settings array and
 * two other holders), moved out so that the axis label mask builds. Left out of the build: the
 * default kind reads a library constant with no public name.
 */
public class TickVisibilityMaskLibraryParts {
    public int intValue;
    public final Object data;

    public TickVisibilityMaskLibraryParts(int kind) {
        switch (kind) {
            case 3:
                this.data = new int[10];
                break;
            case 4:
                this.intValue = 0;
                this.data = new StringBuilder();
                break;
            default:
                this.data = Preset.DEFAULT;
        }
    }

    public TickVisibilityMaskLibraryParts(int skipIndex, String str) {
        this.intValue = skipIndex;
        this.data = str;
    }

    public int getSeventhValueOrDefault() {
        // Bit 128 is set only by set(7, ...). Otherwise the fallback is returned.
        if ((this.intValue & 128) != 0) {
            return ((int[]) this.data)[7];
        }
        return 65535;
    }

    public TickVisibilityMaskLibraryParts set(int index, int value) {
        // Out-of-range indices are ignored. In range, the index bit is also recorded in intValue.
        // Requires the int[] kind.
        if (index >= 0 && index < ((int[]) this.data).length) {
            // Example: set(7, 40) on a fresh array sets bit 128 and puts 40 in slot 7, so
            // getSeventhValueOrDefault then returns 40.
            this.intValue = (1 << index) | this.intValue;
            ((int[]) this.data)[index] = value;
        }
        return this;
    }
}
