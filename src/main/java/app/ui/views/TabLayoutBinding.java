/*
 * Holds a tab strip and its linear container, both already found by a caller. The root view passed
 * in is not stored, so it cannot be read back from this object.
 */
package app.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabContainer;

  public TabLayoutBinding(@NonNull View rootView, @NonNull TabLayout tabs,
      @NonNull LinearLayout tabContainer) {
    this.tabs = tabs;
    this.tabContainer = tabContainer;
  }
}
