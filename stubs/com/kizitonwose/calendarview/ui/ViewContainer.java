// Stand-in for the calendar library com.kizitonwose.calendarview 1.x (served only from JitPack,
// not from Maven Central): holds the view of one day cell.
package com.kizitonwose.calendarview.ui;

import android.view.View;

public abstract class ViewContainer {
    private final View view;

    public ViewContainer(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }
}
