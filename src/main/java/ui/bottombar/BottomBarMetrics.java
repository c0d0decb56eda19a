/*
 * EdgeTreatment subclass holding five public float settings, each 0 until assigned. Its protected
 * constructor limits creation to subclasses and package code.
 */
package ui.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public class BottomBarMetrics extends EdgeTreatment implements Cloneable {

    public float cornerRadius;
    public float scale;
    public float horizontalOffset;
    public float verticalOffset;
    public float shadowRadius;

    protected BottomBarMetrics() {
        super();
    }

}
