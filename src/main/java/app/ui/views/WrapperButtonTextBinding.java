/*
 * Wraps the one Button inflated from wrapper_button_text so callers get it typed; the constructor
 * only stores it.
 */
package app.ui.views;

import android.view.LayoutInflater;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.brabelia.horizonapp.R;

/** Layout wrapper_button_text: a text button that is the whole layout. */
public final class WrapperButtonTextBinding {
  @NonNull
  public final Button root;

  public WrapperButtonTextBinding(@NonNull Button root) {
    this.root = root;
  }

  @NonNull
  public static WrapperButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button stays detached and its layout_ attributes are not applied; a root
    // that is not a Button fails this cast.
    return new WrapperButtonTextBinding(
        (Button) inflater.inflate(R.layout.wrapper_button_text, null, false));
  }
}
