package ui.bottombar;

import qd.e_2;

public class BottomBarMetrics extends e_2 implements Cloneable {

    public float cornerRadius;
    public float scale;
    public float horizontalOffset;
    public float verticalOffset;
    public float shadowRadius;

    /**
     * Protected, so only subclasses and this package create it; e_2 receives 0.
     */
    protected BottomBarMetrics() {
        super(0);
    }

}
