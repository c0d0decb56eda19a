/*
 * Binds a page root by handing the view to the inherited binding; the private constructor leaves
 * bind as the only way to create one.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** The page binding as the login screen reads it. */
public final class PageBinding extends app.binding.PageBinding {
  /**
   * Every lookup is done in the inherited constructor.
   */
  private PageBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static PageBinding bind(@NonNull View rootView) {
    return new PageBinding(rootView);
  }
}
