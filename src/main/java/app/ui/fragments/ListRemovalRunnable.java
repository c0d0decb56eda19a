/*
 * Holds the list given at construction and, when run, passes it with the fixed value 4 to
 * androidx.fragment.app.y_2.p.
 */
package app.ui.fragments;

import java.util.ArrayList;

public class ListRemovalRunnable implements Runnable {
    public final ArrayList list;

    public ListRemovalRunnable(ArrayList arrayList) {
        list = arrayList;
    }

    @Override
    public void run() {
        androidx.fragment.app.y_2.p(list, 4);
    }
}
