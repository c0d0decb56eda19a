/*
 * Inflates the value-tile layout with no parent and binds its title and value labels. inflate
 * finds both labels by id and throws NullPointerException naming the first one missing. Otherwise
 * it builds the binding with the root stored twice.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.horizonapp.R;

import androidx.viewbinding.ViewBindings;

public final class ValueTileBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  public ValueTileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleLabel, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  @NonNull
  public static ValueTileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and the caller must attach
    // it.
    View rootView = inflater.inflate(R.layout.ui_value_tile, null, false);
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails first with
      // ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.lblTitle;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.lblValue;
      TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // rootView and rootLayout both receive the same object.
      return new ValueTileBinding(rootLayout, rootLayout, titleLabel, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
