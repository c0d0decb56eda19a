/*
 * Drives a survey-response widget: it builds the data request from its model's config and, when
 * new data arrives, turns every BAR item into a keyed value so that bar changes can be animated.
 * onDataChanged walks tabs, tiles and items in order, stores each bar's scaled value under a
 * position key, and pairs it with the value stored under the same key on the previous update. The
 * barValues map and the bars list are replaced together at the end of each update, so barValues
 * holds the latest values for the next comparison.
 */
package app.ralvoria;

import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemType;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetCdl;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseWidgetRequest;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaTileListData;
import com.brabelia.horizonapp.generated.widgets.WidgetData;
import com.brabelia.horizonapp.generated.widgets.WidgetRequest;

import formatter.FormatterRegistry;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import app.dashboard.widget.DataWidgetState;
import app.dashboard.widget.WidgetStateOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RalvoRiaResponseWidget2 extends DataWidgetState {

    public RalvoRiaResponseWidget2(
        RalvoRiaResponseWidgetCdl model,
        FormatterRegistry formatters
    ) {
        // The options carry ModelFactory.INSTANCE, so animators made for this widget get a
        // BarGrowAnimator as their extra stage.
        super(model, formatters, new WidgetStateOptions(false, false, false, ModelFactory.INSTANCE, 7));
    }

    @Override
    public WidgetRequest createRequest() {
        // The two empty ArrayLists fill request slots that are not set here, and the config's tabs
        // are passed as a List built with toList.
        return new RalvoRiaResponseWidgetRequest(
            ((RalvoRiaResponseWidgetCdl) model).getEntityId(),
            new ArrayList(),
            ((RalvoRiaResponseWidgetCdl) model).getSelector(),
            new ArrayList(),
            ((RalvoRiaResponseWidgetCdl) model).getType(),
            ((RalvoRiaResponseWidgetCdl) model).getConfig().getNewModel(),
            ((RalvoRiaResponseWidgetCdl) model).getConfig().getSummary(),
            CollectionsKt.toList(((RalvoRiaResponseWidgetCdl) model).getConfig().getTabs()),
            ((RalvoRiaResponseWidgetCdl) model).getConfig().getSurveyResponseTitle()
        );
    }

    // Item value parsed as an integer and scaled down by ten; unparsable values count as 0
    public final float scaledValue(RalvoRiaResponseItemData item) {
        String v = item.getValue();
        Integer intValue = StringsKt.toIntOrNull(v);
        // For example "75" gives 7.5f and "-3" gives -0.3f, while "7.5" is not an integer and so
        // gives 0f.
        return (float) (intValue != null ? intValue.intValue() : 0) / 10.0f;
    }

    public int tabCount;
    public int tileCount;

    /**
     * Bar values from the previous update, keyed by the "tab-tile-item" position string;
     * onDataChanged reads it to find each bar's old value and then replaces it.
     */
    public Map<String, Float> barValues = new LinkedHashMap();
    /**
     * Spans for bars that were also present in the previous update, each holding its key, old
     * value and new value; it starts empty and is replaced on every data change.
     */
    public List<ValueSpan> bars = EmptyList.INSTANCE;

    @Override
    public void onDataChanged(WidgetData oldData, WidgetData newData) {
        RalvoRiaResponseWidgetData data = (RalvoRiaResponseWidgetData) newData;
        Map newValues = new LinkedHashMap();
        ArrayList barsValue = new ArrayList();
        String msg = "";
        Map viewData = new LinkedHashMap();
        Map newBarValues = new LinkedHashMap();
        Iterator tabIndex = data.getDataSet().getTabs().iterator();
        // Loop indexes start at -1 and are incremented before use, so the first tab, tile and item
        // each get index 0.
        int tabLoopIndex = -1;
        while (true) {
            if (tabIndex.hasNext()) {
                ++tabLoopIndex;
                RalvoRiaResponseTabData tab = (RalvoRiaResponseTabData) tabIndex.next();
                Iterator tileIndex = tab.getTile().iterator();
                int tileLoopIndex = -1;
                while (true) {
                    String uid;
                    if (tileIndex.hasNext()) {
                        ++tileLoopIndex;
                        RalvoRiaTileListData tile = (RalvoRiaTileListData) tileIndex.next();
                        Iterator itemIndex = tile.getItems().iterator();
                        int itemLoopIndex = -1;
                        while (true) {
                            if (itemIndex.hasNext()) {
                                ++itemLoopIndex;
                                RalvoRiaResponseItemData item = (RalvoRiaResponseItemData) itemIndex.next();
                                // Only BAR items produce values, but the item index was already
                                // incremented, so skipped items still shift the positions of later
                                // bars in the same tile.
                                switch (item.getType()) {
                                    case BAR:
                                        // A bar is keyed by its tab, tile and item index joined with "-"
                                        int[] numArray = new int[]{tabLoopIndex, tileLoopIndex, itemLoopIndex};
                                        StringBuilder stringBuilder = new StringBuilder();
                                        stringBuilder.append((CharSequence) msg);
                                        int count = 0;
                                        // For example tab 1, tile 0, item 2 gives the key "1-0-2";
                                        // the dash is added only before the second and third
                                        // numbers.
                                        for (int element : numArray) {
                                            ++count;
                                            if (count > 1) {
                                                stringBuilder.append((CharSequence) "-");
                                            }
                                            stringBuilder.append((CharSequence) String.valueOf(element));
                                        }
                                        stringBuilder.append((CharSequence) msg);
                                        uid = stringBuilder.toString();
                                        // The new value is recorded for every bar, including ones
                                        // seen for the first time, so it can be compared on the
                                        // next update.
                                        newBarValues.put(uid, this.scaledValue(item));
                                        Float oldValue = barValues.get(uid);
                                        // A bar with no value under the same key last time gets no
                                        // span and only enters the new map.
                                        if (oldValue == null) {
                                            break;
                                        }
                                        float old = oldValue;
                                        // For example an old value of 7.5 and a new item value of
                                        // "90" give ValueSpan(key, 7.5f, 9.0f).
                                        barsValue.add(new ValueSpan(uid, old, this.scaledValue(item)));
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Replacing the map rather than merging drops keys of bars that are gone, so a bar that
        // comes back later is treated as new.
        this.barValues = newBarValues;
        bars = barsValue;
    }
}
