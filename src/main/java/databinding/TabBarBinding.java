/*
 * Wraps a layout whose only view is a TabLayout, held as the root.
 */
package databinding;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/** Layout wrapper_tab_bar: the tab bar is the whole layout. */
public final class TabBarBinding {
  @NonNull
  public final TabLayout root;

  public TabBarBinding(@NonNull TabLayout root) {
    this.root = root;
  }
}
