/*
 * Holds the re-authentication dialog's views: the root is private and final, read through getRoot,
 * while the four other views are set by the constructor.
 */
package app.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenlanor.platform.ui.button.LoadingButton;

/**
 * Views of dialog_sso_reauthenticate, the SSO re-authentication dialog.
 */
public final class SsoReauthenticateBinding {
  @NonNull
  private final ScrollView rootView;

  public LoadingButton btnConnect;
  public Button btnSignOut;
  public ImageView imageView5;
  public TextView lblWarning;

  public SsoReauthenticateBinding(@NonNull ScrollView rootView, @NonNull LoadingButton btnConnect,
      @NonNull Button btnSignOut, @NonNull ImageView imageView5, @NonNull TextView lblWarning) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnSignOut = btnSignOut;
    this.imageView5 = imageView5;
    this.lblWarning = lblWarning;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }
}
