/*
 * Shows a tab strip above a content container, building one page of survey-response rows for
 * whichever tab is selected. onTabSelected empties the container and then walks the selected tab's
 * data. For each tile it adds a label, and for each item it adds either a bar row (BAR type) or a
 * formatted text row. Every view is registered in viewMap by tab, tile and item position, so
 * onTabReselected can refresh the same views in place instead of rebuilding them. The selected
 * position is written to widgetState.tileCount and re-applied when the view is attached again.
 * dataSet, tabConfigs, formatterStore, widgetState, widgetSize and defaultBarFormatter must be set
 * before any tab callback runs.
 */
package com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bar.SurveyResponseBarRow;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import com.brabelia.horizonapp.R;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseItemData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTabData;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaResponseTileListConfig;
import com.brabelia.horizonapp.generated.contactsurveys.RalvoRiaTileListData;
import com.brabelia.horizonapp.generated.widgets.WidgetSize;
import com.brabelia.horizonapp.reporting.ui.shared.BarMetricView;
import com.brabelia.horizonapp.reporting.widgets.contactsurveyresponse.views.RalvoRiaResponseTextRow;
import com.google.android.material.tabs.TabLayout;

import app.ralvoria.RalvoRiaResponseWidget2;
import app.ralvoria.ViewRegistry;

import app.ui.views.TabLayoutBinding;

import delegates.DelegateHolder;

import util.ViewListUtils;
import util.ChartUtilsKt;

import formatter.FormatterRegistry;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import app.platform.DeviceType;

import net.brimeza.ServiceRegistry;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Handles its own tab callbacks. The tab's Integer tag, not its position, picks the entry in
 * dataSet and tabConfigs.
 */
public final class RalvoRiaResponseTabsLayout extends LinearLayout implements TabLayout.OnTabSelectedListener {

   /**
    * Holds the inflated tab strip and the container that onTabSelected clears and refills.
    */
   public final TabLayoutBinding binding;

   /**
    * Backs the listener property through propertyDelegates[0]; it starts as null, so no callback
    * fires until setListener is called.
    */
   public final DelegateHolder listenerDelegate;

   /**
    * Backs the textRowListener property through propertyDelegates[1]; it is handed to each text
    * row as that row is built.
    */
   public final DelegateHolder textRowListenerDelegate;

   /**
    * In both tab callbacks this list is indexed by tab, tile and item position, while
    * computeBarValue matches entries by id instead.
    */
   public List<? extends RalvoRiaResponseTabConfig> tabConfigs;

   /**
    * Maps position keys to views: a (tab, tile) key maps to the tile label, and a (tab, tile,
    * item) key maps to the row; both tab callbacks fill and read it.
    */
   public ViewRegistry viewMap = new ViewRegistry();

   /**
    * Its pending callbacks and messages are dropped in onDetachedFromWindow.
    */
   public Handler handler = new Handler();

   /**
    * Must be non-null before onTabSelected runs, which writes the selected position into tileCount
    * without a null check.
    */
   public RalvoRiaResponseWidget2 widgetState;

   /**
    * Any size other than SMALL on a tablet moves row guidelines from 0.35 to 0.3.
    */
   public WidgetSize widgetSize;

   /**
    * Tab data indexed by the tab tag; a tag outside the list makes both tab callbacks return
    * without touching the views.
    */
   public List<? extends RalvoRiaResponseTabData> dataSet;

   public FormatterRegistry formatterStore;

   /**
    * When non-empty, this overrides every item's own format in computeBarValue; it must be
    * non-null because its length is read unconditionally.
    */
   public String defaultBarFormatter;

   public static final KProperty[] propertyDelegates;

   public RalvoRiaResponseTabsLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet, 0);
      // Inflating with this as the root attaches the layout's children directly, so the lookups
      // below search this view.
      LayoutInflater.from(context).inflate(R.layout.ui_contact_survey_response_tabs_layout, this);
      int id = R.id.layPageTab;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.layPageTab);
      if (tabs != null) {
         // id is switched before the second lookup, so the exception below names whichever of the
         // two views was not found.
         id = R.id.layTabContent;
         LinearLayout containerId = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(this, R.id.layTabContent);
         if (containerId != null) {
            TabLayoutBinding tabLayoutBinding2 = new TabLayoutBinding(this, tabs, containerId);
            binding = tabLayoutBinding2;
            listenerDelegate = new DelegateHolder((Object) null);
            textRowListenerDelegate = new DelegateHolder((Object) null);
            setOrientation(LinearLayout.VERTICAL);
            return;
         }
      }
      Resources resources = getResources();
      String name = resources.getResourceName(id);
      // Reached only if the tab strip or the container is missing from the inflated layout.
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }

   // Updates the labels and values of the rows already built for the tab.
   @Override
   public void onTabReselected(TabLayout.Tab tab) {
      Object tag;
      if (tab == null) {
         tag = null;
      } else {
         tag = tab.getTag();
      }
      // A missing tab or a non-Integer tag falls back to data position 0.
      Integer integer = tag instanceof Integer ? (Integer) tag : null;
      int tabPos;
      if (integer == null) {
         tabPos = 0;
      } else {
         tabPos = integer;
      }
      // getOrNull returns null for an index outside the list, which ends the refresh.
      RalvoRiaResponseTabData datum = CollectionsKt.getOrNull(this.dataSet, tabPos);
      if (datum == null) {
         return;
      }

      Iterator<RalvoRiaTileListData> tiles = datum.getTile().iterator();
      int tileIndex = 0;
      while (tiles.hasNext()) {
         int nextTileIndex = tileIndex + 1;
         RalvoRiaTileListData tileData = tiles.next();
         // Null when no label was registered for this tab and tile, for example if this tab was
         // never built by onTabSelected.
         TextView tileLabel = this.viewMap.findTextView(tabPos, tileIndex);
         if (tileLabel != null) {
            tileLabel.setText(tileData.getLabel());
         }
         Iterator<RalvoRiaResponseItemData> listIterator = tileData.getItems().iterator();

         int itemIndex = 0;
         while (listIterator.hasNext()) {
            int nextItemIndex = itemIndex + 1;
            RalvoRiaResponseItemData itemData = listIterator.next();
            switch (itemData.getType()) {
               case BAR: {
                  View view = this.viewMap.findView(tabPos, tileIndex, itemIndex);
                  SurveyResponseBarRow barRow;
                  // The instanceof test covers both a missing entry and a view of the other row
                  // type.
                  if (view instanceof SurveyResponseBarRow) {
                     barRow = (SurveyResponseBarRow) view;
                  } else {
                     barRow = null;
                  }
                  // A non-integer value such as "7.5" or "" yields null and is treated as 0, while
                  // "7" gives 7.
                  Integer parsedValue = StringsKt.toIntOrNull(itemData.getValue());
                  int barValue;
                  if (parsedValue == null) {
                     barValue = 0;
                  } else {
                     barValue = parsedValue;
                  }
                  // The int is widened to float for computeBarValue, which looks up configs by id
                  // instead of by position.
                  int barResult = computeBarValue(datum, tileData, itemData, barValue);
                  if (barRow != null) {
                     barRow.updateRow(itemData.getLabel(), barValue, barResult);
                  }
                  break;
               }

               default: {
                  RalvoRiaResponseTileListConfig ralvoRiaResponseTileListConfig;
                  // Configs are looked up by position here, the same way onTabSelected looks them
                  // up, so the format chosen on refresh matches the one used at build time.
                  RalvoRiaResponseTabConfig ralvoRiaResponseTabConfig = CollectionsKt.getOrNull(this.tabConfigs, tabPos);
                  List<RalvoRiaResponseTileListConfig> tileList;
                  if (ralvoRiaResponseTabConfig != null && (tileList = ralvoRiaResponseTabConfig.getTileList()) != null) {
                     ralvoRiaResponseTileListConfig = CollectionsKt.getOrNull(tileList, tileIndex);
                  } else {
                     ralvoRiaResponseTileListConfig = null;
                  }
                  RalvoRiaResponseItemConfig ralvoRiaResponseItemConfig;
                  List<RalvoRiaResponseItemConfig> items;
                  if (ralvoRiaResponseTileListConfig != null && (items = ralvoRiaResponseTileListConfig.getItems()) != null) {
                     ralvoRiaResponseItemConfig = CollectionsKt.getOrNull(items, itemIndex);
                  } else {
                     ralvoRiaResponseItemConfig = null;
                  }
                  View findTextContainer = this.viewMap.findView(tabPos, tileIndex, itemIndex);
                  RalvoRiaResponseTextRow textRow;
                  if (findTextContainer instanceof RalvoRiaResponseTextRow) {
                     textRow = (RalvoRiaResponseTextRow) findTextContainer;
                  } else {
                     textRow = null;
                  }
                  if (textRow != null) {
                     String label = itemData.getLabel();
                     FormatterRegistry fmt = this.formatterStore;
                     String type;
                     // Without a config entry or a format, the value is formatted with an empty
                     // format string.
                     if (ralvoRiaResponseItemConfig == null) {
                        type = "";
                     } else {
                        String itemFormat = ralvoRiaResponseItemConfig.getFormat();
                        String toType;
                        if (itemFormat == null) {
                           toType = "";
                        } else {
                           toType = itemFormat;
                        }
                        type = toType;
                     }
                     String value = itemData.getValue();
                     textRow.setTexts(label, fmt.format(type, value));
                  }
                  break;
               }
            }
            itemIndex = nextItemIndex;
         }
         tileIndex = nextTileIndex;
      }

   }

   // Rebuilds the content area for the selected tab.
   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      DeviceType tablet = DeviceType.TABLET;
      if (tab == null) {
         return;
      }
      RalvoRiaResponseWidget2 ralvoRiaResponseWidget2 = this.widgetState;
      // Saving the position lets onAttachedToWindow restore the same tab after the view is
      // re-attached.
      ralvoRiaResponseWidget2.tileCount = tab.getPosition();

      LinearLayout tabLayoutBinding_container = this.binding.tabContainer;
      // Clearing first keeps the previous tab's rows out of the container; this happens even if
      // the new tab has no data.
      tabLayoutBinding_container.removeAllViews();
      Object tag = tab.getTag();
      Integer integer = tag instanceof Integer ? (Integer) tag : null;
      int tabPos;
      if (integer == null) {
         tabPos = 0;
      } else {
         tabPos = integer;
      }
      RalvoRiaResponseTabData userBar = CollectionsKt.getOrNull(this.dataSet, tabPos);
      if (userBar == null) {
         return;
      }

      Iterator<RalvoRiaTileListData> tiles = userBar.getTile().iterator();

      int tileIndex = 0;
      while (tiles.hasNext()) {
         int nextTileIndex = tileIndex + 1;

         //region setup label
         RalvoRiaTileListData tileData = tiles.next();
         Context context = getContext();
         TextView tileLabel = new TextView(context);
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
         params.weight = 1.0f;

         // set padding
         tileLabel.setPadding(0, ViewListUtils.toIntDp(16), 0, ViewListUtils.toIntDp(16));
         // set style
         tileLabel.setTextAppearance(R.style.DS_Typo_Body1_Bold);
         // set layout params
         tileLabel.setLayoutParams(params);
         // set gravity
         tileLabel.setGravity(Gravity.START);
         // setTextSize with a bare number uses sp, and this call replaces the size set by the text
         // appearance above.
         tileLabel.setTextSize(12);
         tileLabel.setMaxLines(2);
         tileLabel.setEllipsize(TextUtils.TruncateAt.END);
         tileLabel.setTextColor(ChartUtilsKt.wrapIndex(R.color.ds_basePrimary).getColor());
         // set text label
         tileLabel.setText(tileData.getLabel());
         // set background and add view
         if (tileIndex > 0) {
            tileLabel.setBackgroundResource(R.drawable.bg_border_top);
         }
         tabLayoutBinding_container.addView(tileLabel);
         //endregion

         // register label view
         ViewRegistry tabsLayoutBinding_CONTAINER_1 = this.viewMap;
         // Registered under (tabPos, tileIndex) so onTabReselected can find this label and update
         // its text.
         tabsLayoutBinding_CONTAINER_1.textViews.put(tabsLayoutBinding_CONTAINER_1.buildKey(tabPos, tileIndex), tileLabel);

         Iterator<RalvoRiaResponseItemData> tmpTiles = tileData.getItems().iterator();
         int itemIndex = 0;
         while (tmpTiles.hasNext()) {
            int nextItemIndex = itemIndex + 1;

            ViewGroup v;
            RalvoRiaResponseItemData itemData = tmpTiles.next();
            switch (itemData.getType()) {
               case BAR: {
                  Context barContext = this.getContext();
                  SurveyResponseBarRow barRow = new SurveyResponseBarRow(barContext);
                  v = barRow;
                  // convert string to number
                  Integer valueToCompare = StringsKt.toIntOrNull(itemData.getValue());
                  int barValue;
                  if (valueToCompare == null) {
                     barValue = 0;
                  } else {
                     barValue = valueToCompare;
                  }
                  // The bar's length fraction comes from dividing by 10, so a value of 7 fills 0.7
                  // of the bar and 12 gives 1.2. The same 10.0f appears in the computeBarValue
                  // call.
                  float floatValue = barValue;
                  float fraction = floatValue / 10.0f;
                  String title = itemData.getLabel();
                  int barResult = computeBarValue(userBar, tileData, itemData, floatValue);
                  WidgetSize barWidgetSize = this.widgetSize;
                  // Tablets with any widget size other than SMALL place the guideline at 30% of
                  // the row width; every other case uses 35%.
                  float guidelinePercent = ServiceRegistry.instance.getUiService().deviceType == tablet && barWidgetSize != WidgetSize.SMALL
                          ? 0.3f
                          : 0.35f;
                  barRow.binding.valueLabel.setText(title);
                  BarMetricView barMetricView = barRow.binding.barMetric;
                  // set bg color; a "#RRGGBBAA" value is reordered to "#AARRGGBB"
                  int backgroundFill;
                  try {
                     // The literal has seven characters, so the reordering branch is skipped and
                     // it is parsed unchanged. A parse failure falls back to black.
                     String rgba = StringsKt.trim("#F3F3F4").toString();
                     if (rgba.length() == 9) {
                        char alphaHigh = rgba.charAt(7);
                        char alphaLow = rgba.charAt(8);
                        rgba = "#" + alphaHigh + alphaLow + rgba.substring(1, 7);
                     }
                     backgroundFill = Color.parseColor(rgba);
                  } catch (Exception e) {
                     backgroundFill = Color.BLACK;
                  }
                  barMetricView.setBackgroundFill(backgroundFill);
                  barRow.binding.barMetric.setValue(String.valueOf(barValue));
                  // barResult, from computeBarValue, is passed along with the fraction and the row
                  // spacing constant.
                  barRow.binding.barMetric.setBar(SurveyResponseBarRow.ROW_SPACING, fraction, barResult);
                  // set bar guideline percentage
                  barRow.binding.guideline.setGuidelinePercent(guidelinePercent);
                  break;
               }
               default: {
                  // Formats are resolved by position, so a tab, tile or item with no matching
                  // config entry gets an empty format.
                  RalvoRiaResponseTabConfig ralvoRiaResponseTabConfig = CollectionsKt.getOrNull(this.tabConfigs, tabPos);
                  RalvoRiaResponseTileListConfig config;
                  List<RalvoRiaResponseTileListConfig> tileList;
                  if (ralvoRiaResponseTabConfig != null && (tileList = ralvoRiaResponseTabConfig.getTileList()) != null) {
                     config = CollectionsKt.getOrNull(tileList, tileIndex);
                  } else {
                     config = null;
                  }
                  RalvoRiaResponseItemConfig itemConfig;
                  List<RalvoRiaResponseItemConfig> items;
                  if (config != null && (items = config.getItems()) != null) {
                     itemConfig = CollectionsKt.getOrNull(items, itemIndex);
                  } else {
                     itemConfig = null;
                  }
                  Context context1 = getContext();
                  RalvoRiaResponseTextRow textRow = new RalvoRiaResponseTextRow(context1, null, 0, 6);
                  v = textRow;
                  String label = itemData.getLabel();
                  FormatterRegistry formatterRegistry = this.formatterStore;
                  String result = "";
                  if (itemConfig != null) {
                     String format = itemConfig.getFormat();
                     if (format != null) {
                        result = format;
                     }
                  }
                  String formattedValue = formatterRegistry.format(result, itemData.getValue());

                  WidgetSize widgetSize2 = this.widgetSize;
                  // The same guideline rule as the bar rows keeps text and bar columns aligned in
                  // one tab.
                  float horizontalGuideLine = ServiceRegistry.instance.getUiService().deviceType == tablet && widgetSize2 != WidgetSize.SMALL ? 0.3f : 0.35f;
                  textRow.bind(label, formattedValue, false, false, horizontalGuideLine);
                  // The row keeps the listener that is current when it is built; a later
                  // setTextRowListener reaches only rows built afterwards.
                  textRow.setListener(getTextRowListener());
                  textRow.setNumLines(3);
                  break;
               }
            }

            LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            viewLayoutParams.weight = 1.0f;

            // set border on every row but the last
            if (itemIndex != tileData.getItems().size() - 1) {
               v.setBackgroundResource(R.drawable.bg_border_bottom);
            }
            // set padding
            v.setPadding(0, itemIndex == 0 ? 0 : ViewListUtils.toIntDp(8), 0, ViewListUtils.toIntDp(8));
            // finally set layout params
            v.setLayoutParams(viewLayoutParams);

            tabLayoutBinding_container.addView(v);
            // register row in view map
            ViewRegistry itemRegistry = this.viewMap;
            // Registered under (tabPos, tileIndex, itemIndex), the key onTabReselected uses to
            // find this row again.
            itemRegistry.views.put(itemRegistry.buildKey(tabPos, tileIndex, itemIndex), v);

            itemIndex = nextItemIndex;
         }

         tileIndex = nextTileIndex;
      }
      tabLayoutBinding_container.requestLayout();
      // The listener is notified only after a full rebuild; the early returns above skip it.
      TabChanged listener = getListener();
      if (listener != null) {
         listener.onTabChanged();
      }
   }

   /**
    * Callback fired at the end of onTabSelected, once the container holds the new tab's views.
    */
   public interface TabChanged {

      void onTabChanged();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Runs only when a saved position exists and differs from the current selection; restoring
      // it goes through selectTab, which dispatches the tab-selection callbacks.
      if (this.widgetState != null && this.widgetState.tileCount != this.binding.tabs.getSelectedTabPosition()) {
         TabLayout tabLayout = this.binding.tabs;
         TabLayout.Tab tab = tabLayout.getTabAt(this.widgetState.tileCount);
         // getTabAt returns null for an out-of-range position, for example when fewer tabs exist
         // than at save time, and nothing is selected then.
         if (tab == null) {
            return;
         }
         this.binding.tabs.selectTab(tab, true);
      }
   }

   // Picks the item's configured format (or the default bar format when one is set) and evaluates it for the value.
   public final int computeBarValue(RalvoRiaResponseTabData tabData, RalvoRiaTileListData tileData, RalvoRiaResponseItemData itemData, float value) {
      RalvoRiaResponseTabConfig tabConfig;
      // Each level takes the first config whose id equals the data's entityId. Objects.equals
      // counts two null ids as a match, and a miss at one level leaves every later level null.
      Iterator<? extends RalvoRiaResponseTabConfig> tabIterator = this.tabConfigs.iterator();
      while (true) {
         if (!tabIterator.hasNext()) {
            tabConfig = null;
            break;
         }
         RalvoRiaResponseTabConfig candidate = tabIterator.next();
         if (Objects.equals(candidate.getTabId(), tabData.getEntityId())) {
            tabConfig = candidate;
            break;
         }
      }

      RalvoRiaResponseTileListConfig tileConfig;
      List<RalvoRiaResponseTileListConfig> tileList;
      if (tabConfig != null && (tileList = tabConfig.getTileList()) != null) {
         Iterator<RalvoRiaResponseTileListConfig> tileIterator = tileList.iterator();
         while (true) {
            if (!tileIterator.hasNext()) {
               tileConfig = null;
               break;
            }
            RalvoRiaResponseTileListConfig candidate = tileIterator.next();
            if (Objects.equals(candidate.getTileId(), tileData.getEntityId())) {
               tileConfig = candidate;
               break;
            }
         }
      } else {
         tileConfig = null;
      }

      RalvoRiaResponseItemConfig itemConfig;
      List<RalvoRiaResponseItemConfig> items;
      if (tileConfig != null && (items = tileConfig.getItems()) != null) {
         Iterator<RalvoRiaResponseItemConfig> itemIterator = items.iterator();
         while (true) {
            if (!itemIterator.hasNext()) {
               itemConfig = null;
               break;
            }
            RalvoRiaResponseItemConfig candidate = itemIterator.next();
            if (Objects.equals(candidate.getItemId(), itemData.getEntityId())) {
               itemConfig = candidate;
               break;
            }
         }
      } else {
         itemConfig = null;
      }

      String format;
      // A missing item config or format gives the empty format.
      if (itemConfig == null || (format = itemConfig.getFormat()) == null) {
         format = "";
      }
      // A non-empty default replaces the item's format even when one was found, so the lookup
      // above only matters while the default is empty.
      if (this.defaultBarFormatter.length() > 0) {
         format = this.defaultBarFormatter;
      }
      // formatterStore evaluates the chosen format for the value; the result is used as the bar's
      // third setBar argument and by updateRow.
      return FormatterRegistry.colorForDefaults(this.formatterStore, format, value, 10.0f, 0.0f, 0, false, 56);
   }

   public final TabLayoutBinding getBinding() {
      return this.binding;
   }

   public final ViewRegistry getViewMap() {
      return viewMap;
   }

   public final void setViewMap(ViewRegistry viewRegistry) {
      viewMap = viewRegistry;
   }

   @Override
   public void onDetachedFromWindow() {
      // Drops every pending callback and message on handler so none runs after the view leaves the
      // window.
      this.handler.removeCallbacksAndMessages(null);
      super.onDetachedFromWindow();
   }

   /**
    * Intentionally empty; onTabSelected clears the old content itself.
    */
   @Override
   public void onTabUnselected(TabLayout.Tab tab) {

   }

   public final TabChanged getListener() {
      // propertyDelegates[0] is the listener property reference built in the static block.
      return (TabChanged) this.listenerDelegate.getValue(propertyDelegates[0]);
   }

   public final void setListener(TabChanged listener) {
      this.listenerDelegate.setValue(propertyDelegates[0], listener);
   }

   public final RalvoRiaResponseTextRow.ClickListener getTextRowListener() {
      // propertyDelegates[1] is the textRowListener property reference built in the static block.
      return (RalvoRiaResponseTextRow.ClickListener) this.textRowListenerDelegate.getValue(propertyDelegates[1]);
   }

   public final void setTextRowListener(RalvoRiaResponseTextRow.ClickListener listener) {
      this.textRowListenerDelegate.setValue(propertyDelegates[1], listener);
   }

   static {
      MutablePropertyReference1Impl listenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RalvoRiaResponseTabsLayout.class), "listener", "getListener()Lcom/brabelia/horizonapp/reporting/widgets/contactsurveyresponse/layouts/RalvoRiaResponseTabsLayout$TabChanged;");
      MutablePropertyReference1Impl textRowListenerProperty = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(RalvoRiaResponseTabsLayout.class), "textRowListener", "getTextRowListener()Lcom/brabelia/horizonapp/reporting/widgets/contactsurveyresponse/views/RalvoRiaResponseTextRow$ClickListener;");
      // The array order, listener then textRowListener, fixes the indices 0 and 1 that the
      // accessors above rely on.
      KProperty[] properties = new KProperty[] {listenerProperty, textRowListenerProperty};
      propertyDelegates = properties;
   }
}
