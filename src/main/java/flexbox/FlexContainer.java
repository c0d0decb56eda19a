/*
 * Declares what a flex layout container must expose to code that arranges its children into lines.
 * This covers its flex direction, wrap and alignment settings, measured sizes, padding, the list
 * of FlexLine objects, access to items by index, and measure-spec helpers for children. Only
 * signatures are declared; each implementing view supplies the behaviour.
 */
package flexbox;

import android.view.View;

import java.util.List;

import com.google.android.flexbox.FlexLine;

public interface FlexContainer {
    // ATTRS
    int getFlexDirection();
    int getFlexWrap();
    int getAlignItems();
    int getAlignContent();

    // DIMENSIONS
    boolean isMainAxisHorizontal();
    int getFlexItemCount();
    int getLargestMainSize();
    int getSumOfCrossSize();
    int getMaxLine();

    // PADDING
    int getPaddingLeft();
    int getPaddingRight();
    int getPaddingTop();
    int getPaddingBottom();
    int getPaddingStart();
    int getPaddingEnd();

    // FLEX LINES
    List<FlexLine> getFlexLinesInternal();
    void addFlexLine(FlexLine line);
    void setFlexLines(List<FlexLine> flexLines);

    // FLEX ITEMS
    void addViewToLine(View child, int index, int childIndex, FlexLine addingFlexLine);
    int getViewIndex(View view);
    View getChildAt(int index);
    void addViewAt(int index, View child);
    View getFlexItemAt(int index);

    // MEASURES
    int getChildWidthMeasureSpec(int i, int padding, int j);
    int getChildHeightMeasureSpec(int i, int padding, int j);
    int getChildMeasuredWidth(View child, int widthMeasureSpec, int i);
}
