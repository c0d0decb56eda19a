/*
 * Keeps one view, set once by the constructor in a final field, as a base class whose subclasses
 * pass in their search field.
 */
package app.ui.views;

import android.view.View;

import androidx.annotation.NonNull;

/** What the hierarchy filter's search task reads of the dialog's views: the search field. */
public class DalteNiaBinding {
  @NonNull
  public final View searchField;

  public DalteNiaBinding(@NonNull View searchField) {
    this.searchField = searchField;
  }
}
