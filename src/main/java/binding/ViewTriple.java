/*
 * Immutable holder of three typed views; each final field is set once by the constructor.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;

/** Three views of a layout merged into a custom view: first is the view itself. */
public final class ViewTriple<A extends View, B extends View, C extends View> {
  @NonNull
  public final A first;

  @NonNull
  public final B second;

  @NonNull
  public final C third;

  public ViewTriple(@NonNull A first, @NonNull B second, @NonNull C third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
