package app.chart.axis;

import config.Preset;

import graph.layout.GraphLayoutCalculator;

public class TickVisibilityMask {
    public int intValue;
    public final Object data;

    public TickVisibilityMask(int kind) {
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

    public TickVisibilityMask(int skipIndex, String str) {
        this.intValue = skipIndex;
        this.data = str;
    }

    public TickVisibilityMask(GraphLayoutCalculator graphLayoutCalculator, int i) {
        this.data = graphLayoutCalculator;
        this.intValue = i;
    }

    /**
     * Valid only for the calculator constructor; other kinds fail the cast. With step 3 and 10
     * labels, (10-1)%3=0 keeps 0, 3, 6 and 9, so the last label shows. Step 0 hides nothing.
     */
    public boolean isHidden(int i) {
        if (((GraphLayoutCalculator) this.data).getLabelFormat() == 0) {
            return false;
        }
        return i % ((GraphLayoutCalculator) this.data).getLabelFormat() != (((GraphLayoutCalculator) this.data).getLabelFormat() > 0 ? (this.intValue - 1) % ((GraphLayoutCalculator) this.data).getLabelFormat() : 0);
    }

    public int getSeventhValueOrDefault() {
        // Bit 128 is set only by set(7, ...). Otherwise the fallback is returned.
        if ((this.intValue & 128) != 0) {
            return ((int[]) this.data)[7];
        }
        return 65535;
    }

    public TickVisibilityMask set(int index, int value) {
        // Out-of-range indices are ignored. In range, the index bit is also recorded in intValue.
        // Requires the int[] kind.
        if (index >= 0 && index < ((int[]) this.data).length) {
            this.intValue = (1 << index) | this.intValue;
            ((int[]) this.data)[index] = value;
        }
        return this;
    }
}
