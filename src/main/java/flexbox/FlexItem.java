/*
 * Declares the per-child values a flex layout reads: edges, grow and shrink weights, basis
 * fraction, size limits, alignment, order and wrap-before. Only minimum width and order have
 * setters, and items must be Parcelable.
 */
package flexbox;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {
    int getLeft();
    int getTop();
    int getRight();
    int getBottom();

    // weights
    float getFlexGrow();
    float getFlexShrink();

    // sizes
    float getFlexBasisFraction();

    int getWidth();
    int getHeight();

    int getMaxWidth();
    int getMaxHeight();
    int getMinWidth();
    int getMinHeight();

    void setMinWidth(int minWidth);

    // params
    int getAlignSelf();
    int getOrder();
    void setOrder(int order);

    boolean isWrapBefore();
}
