/*
 * Lookup table from each DateFilterGroupType ordinal to a switch case number, DAYS 1 up to CUSTOM
 * 7, filled once when the class loads; ordinals not listed stay 0.
 */
package datefilter.panels;

import com.brabelia.horizonapp.generated.filters.DateFilterGroupType;

public final class DateFilterGroupSwitchMap {
    public static final int[] $SwitchMap$com$brabelia$horizonapp$generated$filters$DateFilterGroupType;

    static {
        int[] map = new int[DateFilterGroupType.values().length];
        map[DateFilterGroupType.DAYS.ordinal()] = 1;
        map[DateFilterGroupType.WEEKS.ordinal()] = 2;
        map[DateFilterGroupType.MONTHS.ordinal()] = 3;
        map[DateFilterGroupType.QUARTERS.ordinal()] = 4;
        map[DateFilterGroupType.YEARS.ordinal()] = 5;
        map[DateFilterGroupType.QUICK.ordinal()] = 6;
        map[DateFilterGroupType.CUSTOM.ordinal()] = 7;
        $SwitchMap$com$brabelia$horizonapp$generated$filters$DateFilterGroupType = map;
    }
}
