/*
 * Shows a grid of months, recent years or quarters for a CalendarResult and writes a tapped choice
 * back into it. setupView builds the item list and the highlighted index from the period type,
 * then hands both to PickerAdapter, which draws the cells and handles taps. The view and the
 * adapter share one CalendarResult. A tap sets a new pending date, which reaches startDate at once
 * when auto-commit is on, or later through commitDate. The adapter finds the view's listener
 * through a stored reference back to the view, so both paths end in onSelectionChanged.
 */
package app.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.brabelia.horizonapp.R;

import delegates.DelegateHolder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import util.ChartUtilsKt;
import util.ViewListUtils;

@SuppressLint("ViewConstructor")
public final class CalendarDatePickerView2 extends FrameLayout {
   public final CalendarPeriod type;
   /**
    * Passed to the adapter as autoCommit and also gates commitDate.
    */
   public final boolean commitEnabled;
   /**
    * When false, setupView leaves the selected index at -1 so no cell is outlined.
    */
   public final boolean showSelection;
   public final CalendarResult calendarResult;
   /**
    * Starts empty and is replaced once by setupView; the adapter keeps that same list reference.
    */
   public List<String> items;
   public final RecyclerView recyclerView;
   /**
    * Holds the PickerListener behind getListener and setListener, and starts out holding null.
    */
   public final DelegateHolder listenerHolder;

   /**
    * Runs once from the constructor, after every field is set, because it reads type,
    * showSelection and calendarResult and adds the recycler view as this view's only child. Index
    * -1 means no cell is highlighted; there are three columns unless the quarter case switches to
    * four.
    */
   private final void setupView(Context context) {
      int index = -1;
      int columns = 3;
      switch(this.type.ordinal()) {
      case 0:
         String[] shortMonths = (new DateFormatSymbols()).getShortMonths();
         // DateFormatSymbols gives thirteen short month names with an empty last one, so subList
         // keeps only the twelve real months in calendar order.
         this.items = ArraysKt.asList(shortMonths).subList(0, 12);
         // Overscroll is turned off for the fixed-size month and quarter grids.
         this.recyclerView.setOverScrollMode(2);
         { LocalDateTime date = this.calendarResult.startDate;
         if (date != null && this.showSelection) {
            // Month values run from 1 to 12 and list positions start at 0, so a March start date
            // highlights position 2.
            index = date.getMonthValue() - 1;
         } }
         break;
      case 1:
         LocalDateTime startDate = this.calendarResult.startDate;
         // Zero stands for no start date, and no listed year is 0, so then nothing is highlighted.
         int selYear = startDate == null ? 0 : startDate.getYear();
         // Starts one above the current year because the loop decrements before adding.
         int startYear = LocalDate.now().getYear() + 1;
         int i = 0;
         List<String> arrayList = new ArrayList<>();

         // The current year followed by the 20 years before it.
         do {
            ++i;
            --startYear;
            arrayList.add(String.valueOf(startYear));
            // Position i - 1 holds the year that many years before the current one, so a start
            // date two years back highlights position 2.
            if (startYear == selYear && this.showSelection) {
               index = i - 1;
            }
         } while(i <= 20);

         this.items = CollectionsKt.toList(arrayList);
         break;
      case 2:
         columns = 4;
         this.items = ViewListUtils.listOf(new String[]{"Q1", "Q2", "Q3", "Q4"});
         this.recyclerView.setOverScrollMode(2);
         LocalDateTime date = this.calendarResult.startDate;
         if (date != null && this.showSelection) {
            // The "q" pattern formats the quarter of the year as 1 to 4; a May date gives 2 and
            // highlights position 1.
            int quarter = Integer.parseInt(date.format(DateTimeFormatter.ofPattern("q")));
            index = quarter - 1;
         }
      }

      // Three columns for months and years, four for quarters.
      this.recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
      PickerAdapter adapter = new PickerAdapter(this.items, this.calendarResult, this.type, this.commitEnabled, index);
      // Stores this view in the adapter so that its onClick can find the current listener.
      adapter.pickerViewHolder.setValue(PickerAdapter.pickerViewProperties[0], this);
      this.recyclerView.setAdapter(adapter);
      // Full width, with the height wrapping the grid.
      this.addView(this.recyclerView, -1, -2);
   }

   /**
    * Acts only when commit is enabled and a start date already exists. It then copies the pending
    * date into startDate and notifies the listener; CalendarDialog calls it after paging by a
    * year.
    */
   public final void commitDate() {
      if (this.commitEnabled && this.calendarResult.startDate != null) {
         CalendarResult result = this.calendarResult;
         result.startDate = result.pendingDate;
         CalendarDatePickerView.PickerListener listener = this.getListener();
         if (listener != null) {
            listener.onSelectionChanged();
         }

      }
   }

   /**
    * Reads the listener from listenerHolder with the key in listenerProperties, so it returns null
    * until one is set.
    */
   public final CalendarDatePickerView.PickerListener getListener() {
      return (CalendarDatePickerView.PickerListener)this.listenerHolder.getValue(listenerProperties[0]);
   }

   public final void setListener(CalendarDatePickerView.PickerListener listener) {
      this.listenerHolder.setValue(listenerProperties[0], listener);
   }

   /**
    * items and recyclerView must be assigned before setupView runs, because setupView replaces
    * items and attaches the recycler view.
    */
   public CalendarDatePickerView2(Context context, CalendarPeriod type, boolean commitEnabled, boolean showSelection, CalendarResult calendarResult) {
      super(context);
      this.type = type;
      this.commitEnabled = commitEnabled;
      this.showSelection = showSelection;
      this.calendarResult = calendarResult;
      this.items = CollectionsKt.emptyList();
      this.recyclerView = new RecyclerView(context, null);
      this.listenerHolder = new DelegateHolder((Object)null);
      this.setupView(context);
   }

   /**
    * Binds one label per item and tracks the selected position. A click updates calendarResult
    * according to type, redraws every cell, commits if enabled and notifies the picker view's
    * listener.
    */
   public static final class PickerAdapter extends RecyclerView.Adapter<PickerViewHolder> implements View.OnClickListener {
      public final List<String> items;
      public final CalendarResult calendarResult;
      public final CalendarPeriod type;
      public final boolean autoCommit;
      /**
       * Position of the outlined cell, or -1 for none; only clicks change it.
       */
      public int selectedIndex;
      public final DelegateHolder pickerViewHolder;
      /**
       * Key used with pickerViewHolder to store and read the owning picker view.
       */
      public static final KProperty[] pickerViewProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(PickerAdapter.class), "pickerView", "getPickerView()Lcom/fenlanor/platform/ui/calendar/CalendarGeneralPickerView;"))};

      @Override
      public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         FrameLayout container = new FrameLayout(parent.getContext());
         // The tag is -1 until the cell is bound, and onClick reads the tag as the tapped
         // position.
         container.setTag(-1);
         TextView label = new TextView(parent.getContext());
         // 12 dp of padding on every side of the label.
         int intDp = ViewListUtils.toIntDp(12);
         label.setPadding(intDp, intDp, intDp, intDp);
         label.setAllCaps(true);
         label.setTextAppearance(R.style.DS_Typo_Body2);
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
         // Gravity value 17 centers the label inside its cell.
         params.gravity = 17;
         params.topMargin = ViewListUtils.toIntDp(4);
         params.bottomMargin = ViewListUtils.toIntDp(6);
         container.addView(label, params);
         return new PickerViewHolder(container, label);
      }

      @Override
      public void onBindViewHolder(PickerViewHolder holder, int position) {
         String text = this.items.get(position);
         // Only the cell at selectedIndex gets an outline, and -1 matches no position.
         boolean selected = this.selectedIndex == position;
         holder.itemLabel.setText(text);
         // This position tag is what onClick reads to learn which item was tapped.
         holder.itemContainer.setTag(position);
         holder.itemContainer.setOnClickListener(this);
         TextView label = holder.itemLabel;
         if (selected) {
            // A 2 dp accent-colored stroke with 8 dp rounded corners marks the selected cell.
            int strokeWidth = ViewListUtils.toIntDp(2);
            float cornerRadius = ViewListUtils.toFloatDp(8);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornerRadius);
            drawable.setStroke(strokeWidth, ChartUtilsKt.wrapIndex(R.color.ds_primaryAccent).getColor());
            label.setBackground(drawable);
         } else {
            // Resource 0 clears the background, which matters because a recycled holder may still
            // carry an earlier outline.
            label.setBackgroundResource(0);
         }

      }

      @Override
      public void onClick(View view) {
         // Only Integer tags update the date; a null view or a tag of another type skips that step
         // but still redraws, commits and notifies below.
         Object tag = view != null ? view.getTag() : null;
         if (tag instanceof Integer) {
            this.selectedIndex = ((Number)tag).intValue();
            LocalDateTime date;
            switch(this.type.ordinal()) {
            case 0:
               // Positions 0 to 11 map to months 1 to 12 on the pending date.
               date = this.calendarResult.pendingDate.withMonth(((Number)tag).intValue() + 1);
               this.calendarResult.setDate(date);
               break;
            case 1:
               // The item text is the year itself, so it is parsed back instead of being derived
               // from the position.
               date = this.calendarResult.pendingDate.withYear(Integer.parseInt(this.items.get(((Number)tag).intValue())));
               this.calendarResult.setDate(date);
               break;
            case 2:
               // Quarters start at midnight on January 1 of the pending year; position 2 adds six
               // months and gives July 1.
               LocalDateTime startingQuarter = LocalDateTime.of(this.calendarResult.pendingDate.getYear(), 1, 1, 0, 0);
               date = startingQuarter.plusMonths((long)(((Number)tag).intValue() * 3));
               this.calendarResult.setDate(date);
            }
         }

         // Redraws every cell so the old outline is cleared and the new one is drawn.
         this.notifyDataSetChanged();
         if (this.autoCommit) {
            // With auto-commit the choice takes effect at once; otherwise startDate keeps its
            // earlier value until commitDate runs.
            this.calendarResult.startDate = this.calendarResult.pendingDate;
         }

         // The listener is looked up through the owning view on each click, so one set after the
         // adapter was built is still reached.
         CalendarDatePickerView2 pickerView = (CalendarDatePickerView2)this.pickerViewHolder.getValue(pickerViewProperties[0]);
         if (pickerView != null) {
            CalendarDatePickerView.PickerListener listener = pickerView.getListener();
            if (listener != null) {
               listener.onSelectionChanged();
            }
         }

      }

      @Override
      public int getItemCount() {
         return this.items.size();
      }

      public PickerAdapter(List<String> items, CalendarResult calendarResult, CalendarPeriod type, boolean autoCommit, int selectedIndex) {
         super();
         this.items = items;
         this.calendarResult = calendarResult;
         this.type = type;
         this.autoCommit = autoCommit;
         this.selectedIndex = selectedIndex;
         this.pickerViewHolder = new DelegateHolder((Object)null);
      }
   }

   /**
    * Keeps the cell container, which carries the click tag, and its label so onBindViewHolder can
    * reuse them.
    */
   public static final class PickerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      public final FrameLayout itemContainer;
      public final TextView itemLabel;

      public PickerViewHolder(FrameLayout itemContainer, TextView itemLabel) {
         super(itemContainer);
         this.itemContainer = itemContainer;
         this.itemLabel = itemLabel;
      }
   }

   /**
    * Key under which listenerHolder stores the PickerListener.
    */
   public static final KProperty[] listenerProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarDatePickerView2.class), "listener", "getListener()Lcom/fenlanor/platform/ui/calendar/CalendarDatePickerView$PickerListener;"))};
}
